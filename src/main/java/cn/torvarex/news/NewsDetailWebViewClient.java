/*
 * Ties WebView page events to the detail fragment's loading dialog, progress bar, title and
 * comment input.
 */
package cn.torvarex.news;

import android.graphics.Bitmap;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

class NewsDetailWebViewClient extends WebViewClient {

    final NewsDetailFragment fragment;

    NewsDetailWebViewClient(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        // The dialog is left alone once the fragment is finishing.
        if (!fragment.isFinishing()) {
            fragment.updateLoadingDialog(0, "加载完成");
        }
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        // A link followed inside the page restarts the progress bar at 0, leaves comment mode,
        // sets a new title and shows the comment input.
        fragment.progressBar.setVisibility(View.VISIBLE);
        fragment.progressBar.setProgress(0);
        fragment.isComment = false;
        fragment.titleBar.setTitle("原文");
        fragment.commentInputLayout.setVisibility(View.VISIBLE);
        // The base method returns false, so the WebView still loads the URL itself.
        return super.shouldOverrideUrlLoading(view, url);
    }
}
