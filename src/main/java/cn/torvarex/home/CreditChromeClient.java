/*
 * Passes each page title the WebView reports to the credit activity's updateTitle, so the screen
 * title follows the loaded page.
 */
package cn.torvarex.home;

import android.webkit.WebChromeClient;
import android.webkit.WebView;

class CreditChromeClient extends WebChromeClient {
    final CreditActivity owner;

    CreditChromeClient(CreditActivity creditActivity) {
        this.owner = creditActivity;
    }

    @Override
    public void onReceivedTitle(WebView view, String title) {
        this.owner.updateTitle(view, title);
    }
}
