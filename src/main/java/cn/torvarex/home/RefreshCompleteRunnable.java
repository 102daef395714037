/*
 * Marks the home fragment's pull-to-refresh frame as finished when this posted task runs.
 */
package cn.torvarex.home;

class RefreshCompleteRunnable implements Runnable {
    final HomeFragment homeFragment;

    RefreshCompleteRunnable(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {
        this.homeFragment.ptrFrame.refreshComplete();
    }
}
