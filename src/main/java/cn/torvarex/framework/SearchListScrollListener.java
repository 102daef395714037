/*
 * Scroll listener that asks a BaseListSearchFragment for more rows once the list has been scrolled
 * to its end.
 */
package cn.torvarex.framework;

import android.widget.AbsListView;

class SearchListScrollListener implements AbsListView.OnScrollListener {
    final BaseListSearchFragment fragment;

    SearchListScrollListener(BaseListSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Fires when scrolling stops or flings with the last row showing, e.g. 20 rows and last
        // visible position 19; isLoadingMore blocks a second request while one runs.
        if ((scrollState == AbsListView.OnScrollListener.SCROLL_STATE_FLING || scrollState == AbsListView.OnScrollListener.SCROLL_STATE_IDLE) && view.getLastVisiblePosition() == view.getCount() - 1) {
            if (!fragment.isLoadingMore()) {
                fragment.loadMore();
            }
        }
    }
}
