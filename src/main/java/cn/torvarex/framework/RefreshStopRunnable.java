/*
 * Runnable that stops the list fragment's swipe-refresh spinner. It must run on the main thread.
 */
package cn.torvarex.framework;

class RefreshStopRunnable implements Runnable {
    final BaseListFragment fragment;

    RefreshStopRunnable(BaseListFragment baseListFragment) {
        this.fragment = baseListFragment;
    }

    @Override
    public void run() {
        fragment.swipeRefreshLayout.setRefreshing(false);
    }
}
