/*
 * Pull-to-refresh for the product list: it resets the loader's offset to zero and calls loadMore
 * to fetch the first page again.
 */
package cn.torvarex.wealths.platform;

import android.support.v4.widget.SwipeRefreshLayout;

class PlatformProductRefreshListener implements
		SwipeRefreshLayout.OnRefreshListener {
	final PlatformProductListFragment fragment;

	PlatformProductRefreshListener(PlatformProductListFragment target) {
		this.fragment = target;
	}

	@Override
	public void onRefresh() { 
		fragment.loader.setRequestType(0);
		fragment.loadMore();
	}
}
