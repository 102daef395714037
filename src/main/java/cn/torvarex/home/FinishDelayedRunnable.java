/*
 * Posted with a 500 ms delay after a feedback page succeeds, it navigates the web fragment back
 * unless its host is already finishing.
 */
package cn.torvarex.home;

class FinishDelayedRunnable implements Runnable {
    final MyWebViewClient client;

    FinishDelayedRunnable(MyWebViewClient myWebViewClient) {
        this.client = myWebViewClient;
    }

    @Override
    public void run() {
        if (!this.client.webFragment.isFinishing()) {
            this.client.webFragment.back();
        }
    }
}
