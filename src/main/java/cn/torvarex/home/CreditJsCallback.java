/*
 * Callback for a JavaScript evaluation in CreditActivity: each string value the WebView delivers
 * is forwarded to onJsResult, where any handling of the result belongs.
 */
package cn.torvarex.home;

import android.webkit.ValueCallback;

class CreditJsCallback implements ValueCallback<String> {
    final CreditActivity activity;

    CreditJsCallback(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onReceiveValue(String value) {
        this.onJsResult(value);
    }

    public void onJsResult(String value) {
    }
}
