/*
 * Requests the next news page when the list flings or settles with its last row in view.
 */
package cn.torvarex.news;

import android.widget.AbsListView;

class NewsScrollListener implements AbsListView.OnScrollListener {

    final NewsFragment fragment;

    NewsScrollListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The last visible row must be the final one, as with position 19 of 20 items, and no load
        // may be running, so no second request starts while one is in flight.
        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == SCROLL_STATE_IDLE)
                && view.getLastVisiblePosition() == view.getCount() - 1 && !fragment.isLoading) {
            fragment.loadNextPage();
        }
    }
}
