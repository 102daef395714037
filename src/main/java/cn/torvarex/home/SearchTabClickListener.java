/*
 * Click handler for a search tab that asks GlobalSearchFragment to open the category at the stored
 * position.
 */
package cn.torvarex.home;

import android.view.View;

class SearchTabClickListener implements View.OnClickListener {
    final GlobalSearchFragment fragment;
    private final int position;

    SearchTabClickListener(GlobalSearchFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openCategory(this.position);
    }
}
