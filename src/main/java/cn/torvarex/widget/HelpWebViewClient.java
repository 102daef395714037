/*
 * Leaves every URL decision to the default WebViewClient behavior, so links load inside the help
 * dialog's own WebView.
 */
package cn.torvarex.widget;

import android.webkit.WebView;
import android.webkit.WebViewClient;

class HelpWebViewClient extends WebViewClient {
	final BankCardHelpDialog dialog;

	HelpWebViewClient(BankCardHelpDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		return super.shouldOverrideUrlLoading(view, url);
	}
}
