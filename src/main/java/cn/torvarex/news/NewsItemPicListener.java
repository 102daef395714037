/*
 * Passes the bound news item's pic to NewsFragment.openImage when clicked.
 */
package cn.torvarex.news;

import android.view.View;

import cn.torvarex.modal.KPNews;

class NewsItemPicListener implements View.OnClickListener {

    final NewsItemView view;
    private final KPNews news;

    NewsItemPicListener(NewsItemView newsItemView, KPNews news) {
        this.view = newsItemView;
        this.news = news;
    }

    @Override
    public void onClick(View v) {
        // The call is made only when the item view's context is a NewsFragment; other contexts
        // ignore the click.
        if (view.getContext() instanceof NewsFragment) {
            ((NewsFragment) view.getContext()).openImage(news.pic);
        }
    }
}
