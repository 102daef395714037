/*
 * Mirrors WebView load progress onto the detail fragment's progress bar.
 */
package cn.torvarex.news;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

class NewsDetailChromeClient extends WebChromeClient {

    final NewsDetailFragment fragment;

    NewsDetailChromeClient(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        fragment.progressBar.setProgress(newProgress);
        // The bar is hidden from 90 on, so a page at 95 already shows no bar before it reaches
        // 100.
        if (newProgress >= 90) {
            fragment.progressBar.setVisibility(View.GONE);
        }
    }
}
