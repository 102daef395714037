/*
 * Runnable that re-syncs cookies for the credit activity's WebView against the URL that WebView
 * currently shows, using the activity's shared static cookie syncer.
 */
package cn.torvarex.home;

class CreditReloadTask implements Runnable {
    final CreditActivity activity;

    CreditReloadTask(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        CreditActivity.cookieSyncer.syncCookies(this.activity.webView, this.activity.webView.getUrl());
    }
}
