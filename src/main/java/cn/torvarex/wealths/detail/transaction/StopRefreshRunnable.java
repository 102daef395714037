/*
 * Turns off the pull-to-refresh spinner; finishLoading posts it with a 500 ms delay.
 */
package cn.torvarex.wealths.detail.transaction;

class StopRefreshRunnable implements Runnable {
	
	final TransactionListActivity activity;
	
	StopRefreshRunnable(TransactionListActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.swipeRefreshLayout.setRefreshing(false);
	}
}
