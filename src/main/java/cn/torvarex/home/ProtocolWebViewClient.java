/*
 * Tracks navigation inside ProtocolFragment's WebView and routes non-web URLs. Navigations
 * intercepted in shouldOverrideUrlLoading raise historyCount, which decides whether the tab bar
 * hides and the left bar shows. onPageStarted records the share URL and may start a title fetch,
 * and onPageFinished strips the query string and logs a page event. tel links open through a view
 * intent, a custom share scheme fills the fragment's share fields and calls share(), and other
 * non-http schemes go to Navigator.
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

class ProtocolWebViewClient extends WebViewClient {
    final ProtocolFragment fragment;

    ProtocolWebViewClient(ProtocolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void doUpdateVisitedHistory(WebView view, String url, boolean isReload) {
        super.doUpdateVisitedHistory(view, url, isReload);
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        Log.i("msg", "onPageFinished");
        this.fragment.currentUrl = url;
        // The map is reused and cleared per page so each logged event carries only the current
        // url.
        if (this.fragment.pageParams == null) {
            this.fragment.pageParams = new HashMap<>();
        } else {
            this.fragment.pageParams.clear();
        }
        if (this.fragment.currentUrl.contains("?")) {
            this.fragment.currentUrl = this.fragment.currentUrl.substring(0, this.fragment.currentUrl.indexOf("?"));
        }
        this.fragment.pageParams.put("url", this.fragment.currentUrl);
        EventLogger.logEvent(2, this.fragment, this.fragment.pageParams);
        super.onPageFinished(view, url);
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        this.fragment.shareUrl = url;
        Log.i("msg", "onPageStarted");
        // The title fetch runs only for URLs containing the h5 host or the text "rank".
        if (url.contains(AppConfig.h5Host) || url.contains("rank")) {
            this.fragment.fetchTitle(url);
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView view, String url) {
        try {
            // Every intercepted navigation updates the title bar state first, before deciding who
            // loads the URL.
            this.fragment.closeButton.setVisibility(View.INVISIBLE);
            this.fragment.historyCount = this.fragment.historyCount + 1;
            // The first navigation from home either targets the dashboard itself, e.g.
            // dashboardUrl or dashboardUrl?tab=2, and resets the count to 0, or leaves home,
            // hiding the tab bar and showing the left bar; later navigations only keep the left
            // bar visible.
            if (this.fragment.historyCount == 1) {
                if (url.contains(AppConfig.dashboardUrl + "?") || url.equals(AppConfig.dashboardUrl)) {
                    this.fragment.historyCount = 0;
                } else {
                    ((HomeActivity) this.fragment.getActivity()).animateTabBar(false, true);
                    this.fragment.titleBar.getLeftView().setVisibility(View.VISIBLE);
                }
            } else {
                this.fragment.titleBar.getLeftView().setVisibility(View.VISIBLE);
            }
            // When the fragment carries the feedback page title and the URL is the h5 host's
            // success.php, the load is cancelled, a toast is shown and the fragment goes home
            // after 500 ms.
            if (this.fragment.pageTitle != null && "问题反馈".equals(this.fragment.pageTitle) && url.contains(AppConfig.h5Host + "/success.php")) {
                UMApp.getInstance().showToast("反馈成功");
                this.fragment.handler.postDelayed(new FeedbackSuccessTask(this), 500);
                return true;
            }
            // The progress bar restarts at 0 here so ProtocolProgressClient can hide it again at
            // 90.
            this.fragment.progressBar.setVisibility(View.VISIBLE);
            this.fragment.progressBar.setProgress(0);
            Log.i("msg", "shouldOverrideUrlLoading");
            Uri uri = Uri.parse(url);
            String scheme = uri.getScheme();
            if (url.startsWith("tel:")) {
                Intent intent = new Intent("android.intent.action.VIEW", Uri.parse(url));
                this.fragment.startActivity(intent);
                return true;
            } else if ("http".equalsIgnoreCase(scheme) || "https".equalsIgnoreCase(scheme)) {
                return super.shouldOverrideUrlLoading(view, url);
            } else {
                if (this.fragment.getActivity() != null) {
                    if ("kopak".equalsIgnoreCase(scheme) && "shareToWeixin".equals(uri.getHost().trim())) {
                        this.fragment.shareTitle = uri.getQueryParameter("title");
                        this.fragment.shareSummary = uri.getQueryParameter("summary");
                        this.fragment.shareUrl = uri.getQueryParameter("url");
                        this.fragment.share();
                    } else {
                        // Any other scheme is resolved to an intent and started through Navigator;
                        // returning true stops the WebView from trying to load it.
                        Navigator.start(this.fragment.getActivity(), Navigator.resolveIntent(this.fragment.getActivity(), url));
                    }
                    return true;
                }
                // Without an activity the URL falls back to the default WebView handling.
                return super.shouldOverrideUrlLoading(view, url);
            }
        } catch (Exception e) {
            // Any exception during the checks above falls back to the default handling.
            e.printStackTrace();
            return super.shouldOverrideUrlLoading(view, url);
        }
    }
}
