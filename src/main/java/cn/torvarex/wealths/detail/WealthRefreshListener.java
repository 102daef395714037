/*
 * On a swipe-to-refresh, marks the fragment as needing a new bill and asks it to reload its wealth
 * type.
 */
package cn.torvarex.wealths.detail;

import android.support.v4.widget.SwipeRefreshLayout;

class WealthRefreshListener implements SwipeRefreshLayout.OnRefreshListener {

    final WealthDetailFragment fragment;

    WealthRefreshListener(WealthDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onRefresh() {
        // Set before sendTypeMessage, so the flag is in place when the reload is requested.
        fragment.needNewBill = true;
        fragment.sendTypeMessage(fragment.wealthType);
    }
}
