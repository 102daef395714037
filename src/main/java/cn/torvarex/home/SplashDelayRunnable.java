/*
 * Sets up the splash pager first, then starts fadeOut with 600 as its argument.
 */
package cn.torvarex.home;

class SplashDelayRunnable implements Runnable {
    final SplashActivity owner;

    SplashDelayRunnable(SplashActivity splashActivity) {
        this.owner = splashActivity;
    }

    @Override
    public void run() {
        this.owner.initPager();
        this.owner.fadeOut(600L);
    }
}
