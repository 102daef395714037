/*
 * Routes each adapter item click to the fragment's onWealthItemClicked with the clicked view, its
 * position and the flag true; the row id is ignored.
 */
package cn.torvarex.home;

import android.view.View;
import android.widget.AdapterView;

class HomeItemClickListener implements AdapterView.OnItemClickListener {
    final HomeFragment fragment;

    HomeItemClickListener(HomeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.onWealthItemClicked(view, position, true);
    }
}
