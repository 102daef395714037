/*
 * Turns off the refreshing state of the fragment's refreshLayout when run; as a view call, it must
 * run on the UI thread.
 */
package cn.torvarex.wealths.detail;

class StopRefreshRunnable implements Runnable {
    final WealthDetailFragment fragment;

    StopRefreshRunnable(WealthDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.refreshLayout.setRefreshing(false);
    }
}
