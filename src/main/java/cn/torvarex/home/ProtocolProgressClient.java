/*
 * Drives the fragment's progress bar from WebView load progress and hides it once progress reaches
 * 90, e.g. 95 hides it; ProtocolWebViewClient shows it again at 0 on the next navigation.
 */
package cn.torvarex.home;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class ProtocolProgressClient extends WebChromeClient {
    final ProtocolFragment fragment;

    ProtocolProgressClient(ProtocolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView webView, int progress) {
        this.fragment.progressBar.setProgress(progress);
        if (progress >= 90) {
            this.fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
