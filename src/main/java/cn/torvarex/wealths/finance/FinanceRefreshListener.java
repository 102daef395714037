/*
 * Answers a swipe-to-refresh by resetting the finance data provider's request type to 0 and
 * querying again with the fragment's current bank name and search text.
 */
package cn.torvarex.wealths.finance;

import android.support.v4.widget.SwipeRefreshLayout;

class FinanceRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
    final FinanceListFragment fragment;

    FinanceRefreshListener(FinanceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.dataProvider.setRequestType(0);
        fragment.dataProvider.queryFinances(fragment.bankName, fragment.searchText);
    }
}
