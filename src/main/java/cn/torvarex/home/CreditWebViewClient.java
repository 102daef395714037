/*
 * WebViewClient for CreditActivity that hands every URL navigation decision to the activity's
 * handleUrl; a true result from it stops the WebView from loading the URL itself.
 */
package cn.torvarex.home;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class CreditWebViewClient extends WebViewClient {
    final CreditActivity activity;

    CreditWebViewClient(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        return this.activity.handleUrl(view, url);
    }
}
