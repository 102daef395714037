/*
 * Loads the detail fragment's currentUrl into its WebView when run, and does nothing for a null or
 * empty URL.
 */
package cn.torvarex.news;

import android.text.TextUtils;

import cn.torvarex.api.AppConfig;
import cn.torvarex.util.UrlBuilder;

class NewsDetailLoadUrlTask implements Runnable {

    final NewsDetailFragment fragment;

    NewsDetailLoadUrlTask(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (!TextUtils.isEmpty(fragment.currentUrl)) {
            // URLs on AppConfig.h5Host are passed through UrlBuilder.buildUrl first; any other URL
            // is loaded unchanged.
            if (fragment.currentUrl.contains(AppConfig.h5Host)) {
                fragment.webView.loadUrl(UrlBuilder.buildUrl(fragment.currentUrl));
            } else {
                fragment.webView.loadUrl(fragment.currentUrl);
            }
        }
    }
}
