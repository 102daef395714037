/*
 * Feeds page load progress into the web fragment's progress bar and hides the bar once progress
 * reaches 90, without waiting for 100. MyWebViewClient shows the bar again when the next link is
 * handled.
 */
package cn.torvarex.home;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class WebProgressClient extends WebChromeClient {
    final MyWebFragment webFragment;

    WebProgressClient(MyWebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        this.webFragment.progressBar.setProgress(newProgress);
        if (newProgress >= 90) {
            this.webFragment.progressBar.setVisibility(View.GONE);
        }
    }
}
