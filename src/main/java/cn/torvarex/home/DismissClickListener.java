/*
 * Closes the home fragment's ad dialog on click, so adDialog must already exist.
 */
package cn.torvarex.home;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    DismissClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        this.homeFragment.adDialog.dismiss();
    }
}
