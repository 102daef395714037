/*
 * Works like PrimaryItemClickListener but reads the category from moreCategories, so the position
 * must index that array.
 */
package cn.torvarex.home;

import android.view.View;
import android.widget.AdapterView;

class SecondaryItemClickListener implements AdapterView.OnItemClickListener {
    final ResourceListFragment fragment;

    SecondaryItemClickListener(ResourceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // openCategory gets the index within moreCategories, not within topCategories.
        String category = fragment.moreCategories[i];
        fragment.openCategory(category, i, view);
    }
}
