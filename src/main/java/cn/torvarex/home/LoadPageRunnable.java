/*
 * Loads the web fragment's url field, read at run time rather than when the task was created.
 */
package cn.torvarex.home;

class LoadPageRunnable implements Runnable {
    final MyWebFragment webFragment;

    LoadPageRunnable(MyWebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void run() {
        this.webFragment.loadUrl(this.webFragment.url);
    }
}
