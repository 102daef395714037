/*
 * Opens SettingFragment on click through openFragmentReplace, passing an Intent that names the
 * fragment class and true as the second argument.
 */
package cn.torvarex.home;

import android.content.Intent;
import android.view.View;

class MoreSettingClickListener implements View.OnClickListener {
    final MoreFragment moreFragment;

    MoreSettingClickListener(MoreFragment moreFragment) {
        this.moreFragment = moreFragment;
    }

    @Override
    public void onClick(View v) {
        this.moreFragment.openFragmentReplace(new Intent(this.moreFragment.getActivity(), SettingFragment.class), true);
    }
}
