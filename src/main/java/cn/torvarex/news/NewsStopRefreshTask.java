package cn.torvarex.news;

/**
 * Turns off the news fragment's swipe-to-refresh spinner when run.
 */
class NewsStopRefreshTask implements Runnable {

    final NewsFragment fragment;

    NewsStopRefreshTask(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
