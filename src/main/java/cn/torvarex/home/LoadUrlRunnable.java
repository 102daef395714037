/*
 * Issues a bonus request for the captured url through the home fragment's wealthRepository,
 * passing empty strings as the other two arguments.
 */
package cn.torvarex.home;

class LoadUrlRunnable implements Runnable {
    final HomeFragment homeFragment;
    private final String url;

    LoadUrlRunnable(HomeFragment homeFragment, String url) {
        this.homeFragment = homeFragment;
        this.url = url;
    }

    @Override
    public void run() {
        this.homeFragment.wealthRepository.requestBonus(this.url, "", "");
    }
}
