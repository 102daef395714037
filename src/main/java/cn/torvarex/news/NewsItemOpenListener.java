/*
 * Passes the bound news item to NewsFragment.agreeNews when clicked.
 */
package cn.torvarex.news;

import android.view.View;

import cn.torvarex.modal.KPNews;

class NewsItemOpenListener implements View.OnClickListener {

    final NewsItemView view;
    private final KPNews news;

    NewsItemOpenListener(NewsItemView newsItemView, KPNews news) {
        this.view = newsItemView;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        // Acts only when the item view's context is a NewsFragment; in any other context the click
        // is ignored.
        if (view.getContext() instanceof NewsFragment) {
            ((NewsFragment) view.getContext()).agreeNews(view, news);
        }

    }
}
