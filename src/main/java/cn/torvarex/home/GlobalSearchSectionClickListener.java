/*
 * Opens the category at the stored position through the global search fragment when clicked; the
 * header and footer listeners do the same.
 */
package cn.torvarex.home;

import android.view.View;

class GlobalSearchSectionClickListener implements View.OnClickListener {
    final GlobalSearchFragment fragment;
    private final int position;

    GlobalSearchSectionClickListener(GlobalSearchFragment fragment, int position) {
        this.fragment = fragment;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        fragment.openCategory(position);
    }
}
