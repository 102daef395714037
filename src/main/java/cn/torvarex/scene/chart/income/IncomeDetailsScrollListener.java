package cn.torvarex.scene.chart.income;

import android.widget.AbsListView;

import cn.torvarex.framework.UMApp;

/**
 * Paging trigger for the income details list.
 */
class IncomeDetailsScrollListener implements AbsListView.OnScrollListener {
    final IncomeDetailsListFragment fragment;

    IncomeDetailsScrollListener(IncomeDetailsListFragment fragment) {
        this.fragment = fragment;
    }

    // Loads the next page once the last item is reached, or tells once that nothing is left
    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // The check only runs when the last row is visible and no page is loading.
        if ((scrollState == SCROLL_STATE_FLING || scrollState == SCROLL_STATE_IDLE) && view.getLastVisiblePosition() == view.getCount() - 1 && !this.fragment.isLoading()) {
            // pendingFlag set means the last page was short, so nothing more is requested.
            if (!this.fragment.pendingFlag) {
                this.fragment.loadData();
            } else if (!this.fragment.finishedFlag) {
                // Set before the toast so the toast shows only once.
                this.fragment.finishedFlag = true;
                UMApp.getInstance().showToast("已经没有数据了");
            }
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }
}
