/*
 * Turns a swipe-to-refresh into a new first-page search by resetting the presenter's request type
 * to 0 before reloading with the fragment's keyword.
 */
package cn.torvarex.wealths.fund;

import android.support.v4.widget.SwipeRefreshLayout;

class FundRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FundListFragment fragment;

    FundRefreshListener(FundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // 按照刷新处理，重新请求数据
        fragment.fundPresenter.setRequestType(0);
        fragment.fundPresenter.loadFunds(fragment.keyword);
    }
}
