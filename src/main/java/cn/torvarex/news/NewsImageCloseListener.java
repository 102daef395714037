/*
 * Closes the image fragment through its back method when the bound view is clicked.
 */
package cn.torvarex.news;

import android.view.View;

class NewsImageCloseListener implements View.OnClickListener {

    final NewsImageFragment fragment;

    NewsImageCloseListener(NewsImageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        fragment.back();
    }
}
