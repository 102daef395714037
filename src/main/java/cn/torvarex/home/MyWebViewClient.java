/*
 * Handles MyWebFragment's page events. Each finished page is logged under its URL with the query
 * removed. Each started page becomes the share URL and fetches share info when it is on
 * AppConfig.h5Host or contains rank, unless it contains AppConfig.shareUrl.
 * shouldOverrideUrlLoading sorts links by scheme: tel links open an ACTION_VIEW intent, http and
 * https load in place, the kopak shareToWeixin link fills the share fields and shows the share
 * sheet, and every other scheme goes to Navigator as an intent.
 */
package cn.torvarex.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.util.Log;
import android.view.View;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import cn.torvarex.api.AppConfig;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.util.EventLogger;

import java.util.HashMap;

class MyWebViewClient extends WebViewClient {
    final MyWebFragment webFragment;

    MyWebViewClient(MyWebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("msg", "onPageFinished");
        this.webFragment.pageTag = url;
        if (this.webFragment.params == null) {
            this.webFragment.params = new HashMap();
        } else {
            this.webFragment.params.clear();
        }
        // Example: a finished URL ending in page.php?id=1 is logged as ending in page.php, so
        // pages that differ only in their query share one event key.
        if (this.webFragment.pageTag.contains("?")) {
            this.webFragment.pageTag = this.webFragment.pageTag.substring(0, this.webFragment.pageTag.indexOf("?"));
        }
        this.webFragment.params.put("url", this.webFragment.pageTag);
        EventLogger.logEvent(2, this.webFragment, this.webFragment.params);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.webFragment.shareUrl = url;
        Log.i("msg", "onPageStarted");
        if ((url.contains(AppConfig.h5Host) || url.contains("rank")) && !url.contains(AppConfig.shareUrl)) {
            this.webFragment.fetchShareInfo(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        boolean result = true;
        try {
            // The normal dispatch below is replaced in only one case: title2 equals the fixed
            // title string and the URL contains h5Host followed by /success.php. In that case a
            // toast is shown and the fragment goes back 500 ms later, with true returned so the
            // WebView does not load that URL.
            if (this.webFragment.title2 == null || !"问题反馈".equals(this.webFragment.title2) || !url.contains(AppConfig.h5Host + "/success.php")) {
                this.webFragment.progressBar.setVisibility(View.VISIBLE);
                this.webFragment.progressBar.setProgress(0);
                Log.i("msg", "shouldOverrideUrlLoading");
                Uri uri = Uri.parse(url);
                String scheme = uri.getScheme();
                if (url.startsWith("tel:")) {
                    this.webFragment.startActivity(new Intent("android.intent.action.VIEW", Uri.parse(url)));
                } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                    // Returning the base WebViewClient result lets the WebView load http and https
                    // pages itself.
                    result = super.shouldOverrideUrlLoading(view, url);
                } else if (this != null) {
                    // getHost() is trimmed before the compare. A kopak URL without a host throws
                    // here and lands in the catch, which returns the base result.
                    if ("kopak".equalsIgnoreCase(scheme) && "shareToWeixin".equals(uri.getHost().trim())) {
                        this.webFragment.shareTitle = uri.getQueryParameter("title");
                        this.webFragment.shareImageUrl = uri.getQueryParameter("icon");
                        this.webFragment.shareSummary = uri.getQueryParameter("summary");
                        this.webFragment.shareUrl = uri.getQueryParameter("url");
                        this.webFragment.showShareSheet();
                    } else {
                        Navigator.startIntent(this.webFragment, Navigator.buildIntent(this.webFragment, url));
                    }
                } else {
                    result = super.shouldOverrideUrlLoading(view, url);
                }
            } else {
                UMApp.getInstance().showToast("反馈成功");
                this.webFragment.handler.postDelayed(new FinishDelayedRunnable(this), 500);
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            result = super.shouldOverrideUrlLoading(view, url);
        }
        return result;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }
}
