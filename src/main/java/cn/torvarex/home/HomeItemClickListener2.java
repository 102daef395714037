/*
 * Passes item clicks to HomeFragment.onWealthItemClicked with the clicked view and position, and
 * always passes false as the third argument.
 */
package cn.torvarex.home;

import android.view.View;
import android.widget.AdapterView;

class HomeItemClickListener2 implements AdapterView.OnItemClickListener {
    final HomeFragment homeFragment;

    HomeItemClickListener2(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        this.homeFragment.onWealthItemClicked(view, position, false);
    }
}
