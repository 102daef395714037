/*
 * Hides the fragment's pull-to-refresh spinner; it touches a view, so it must run on the main
 * thread.
 */
package cn.torvarex.framework;

class SearchRefreshRunnable implements Runnable {
    final BaseListSearchFragment fragment;

    SearchRefreshRunnable(BaseListSearchFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        fragment.swipeRefreshLayout.setRefreshing(false);
    }

}
