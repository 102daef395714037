/*
 * Forwards clicks on a sort option view to HomeFragment.onSortItemClicked, passing the clicked
 * view.
 */
package cn.torvarex.home;

import android.view.View;

class HomeViewClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;

    HomeViewClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onClick(View v) {
        this.homeFragment.onSortItemClicked(v);
    }
}
