/*
 * Click handler that opens the category at its stored position; its code is the same as
 * SearchHeaderClickListener and SearchTabClickListener.
 */
package cn.torvarex.home;

import android.view.View;

class SearchSectionClickListener implements View.OnClickListener {
    final GlobalSearchFragment fragment;
    private final int position;

    SearchSectionClickListener(GlobalSearchFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        this.fragment.openCategory(this.position);
    }
}
