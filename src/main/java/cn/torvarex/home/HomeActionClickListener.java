/*
 * Clicking the attached view closes the sort menu through HomeFragment.hideSortMenu.
 */
package cn.torvarex.home;

import android.view.View;

class HomeActionClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    HomeActionClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        this.homeFragment.hideSortMenu();
    }
}
