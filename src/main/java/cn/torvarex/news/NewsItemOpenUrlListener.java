/*
 * Opens the detail screen for the bound news, serialized to JSON, with the flag set to true.
 */
package cn.torvarex.news;

import android.view.View;

import cn.torvarex.modal.KPNews;

class NewsItemOpenUrlListener implements View.OnClickListener {

    final NewsItemView view;
    private final KPNews news;

    NewsItemOpenUrlListener(NewsItemView newsItemView, KPNews news) {
        this.view = newsItemView;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        // Does nothing unless the item view's context is a NewsFragment.
        if (view.getContext() instanceof NewsFragment) {
            ((NewsFragment) view.getContext()).openDetail(news.toJson().toString(), true);
        }
    }
}
