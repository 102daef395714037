/*
 * Calls HomeActivity.playSound(2, 1) when run, and skips it if the home fragment is detached from
 * its activity.
 */
package cn.torvarex.home;

class ShowHomeTabRunnable implements Runnable {
    final HomeFragment homeFragment;

    ShowHomeTabRunnable(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {
        if (this.homeFragment.getActivity() != null) {
            ((HomeActivity) this.homeFragment.getActivity()).playSound(2, 1);
        }
    }
}
