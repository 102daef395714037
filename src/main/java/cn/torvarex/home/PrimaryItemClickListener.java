/*
 * Maps a tapped position to its entry in topCategories and passes the category, the position and
 * the tapped view to openCategory.
 */
package cn.torvarex.home;

import android.view.View;
import android.widget.AdapterView;

class PrimaryItemClickListener implements AdapterView.OnItemClickListener {

    final ResourceListFragment fragment;

    PrimaryItemClickListener(ResourceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // i indexes topCategories directly, so the list must show items in that array's order.
        String category = fragment.topCategories[i];
        fragment.openCategory(category, i, view);
    }
}
