/*
 * When run, leaves the splash screen for home through gotoHome.
 */
package cn.torvarex.home;

class SplashStartRunnable implements Runnable {
    final SplashActivity owner;

    SplashStartRunnable(SplashActivity splashActivity) {
        this.owner = splashActivity;
    }

    @Override
    public void run() {
        this.owner.gotoHome();
    }
}
