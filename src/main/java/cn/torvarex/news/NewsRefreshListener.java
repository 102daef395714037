package cn.torvarex.news;

import android.support.v4.widget.SwipeRefreshLayout;

class NewsRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final NewsFragment fragment;

    NewsRefreshListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Clears the paging marker and loaded items before requestNews, so the reload starts
        // from the beginning.
        fragment.lastCreateTime = "";
        fragment.newsLoader.setItems(null);
        fragment.requestNews();
    }
}
