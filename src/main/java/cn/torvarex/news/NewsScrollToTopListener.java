/*
 * Scrolls the news list back to its first row when the bound view is clicked.
 */
package cn.torvarex.news;

import android.view.View;

class NewsScrollToTopListener implements View.OnClickListener {

    final NewsFragment fragment;

    NewsScrollToTopListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.listView.setSelection(0);
    }
}
