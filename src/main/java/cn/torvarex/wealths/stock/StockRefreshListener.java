/*
 * Swipe-to-refresh reloads the current query from the first page: it resets the loader's offset to
 * 0 and re-sends the fragment's query, which may be an empty string.
 */
package cn.torvarex.wealths.stock;

import android.support.v4.widget.SwipeRefreshLayout;

class StockRefreshListener implements SwipeRefreshLayout.OnRefreshListener{

    final StockListFragment fragment;

    StockRefreshListener(StockListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        fragment.stockLoader.setRequestType(0);
        fragment.stockLoader.searchStocks(fragment.query);
    }
}
