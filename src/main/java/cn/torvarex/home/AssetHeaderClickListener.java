/*
 * Click listener that switches the hosting HomeActivity to tab 3.
 */
package cn.torvarex.home;

import android.view.View;

/**
 * The total-assets header opens the chart page ("资产透视", page 3 of HomeActivity).
 */
class AssetHeaderClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    AssetHeaderClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        // Once the fragment is detached, getActivity is null and the click does nothing; the cast
        // needs the host to be a HomeActivity.
        if (this.homeFragment.getActivity() != null) {
            ((HomeActivity) this.homeFragment.getActivity()).selectTab(3);
        }
    }
}
