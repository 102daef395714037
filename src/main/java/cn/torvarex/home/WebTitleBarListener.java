/*
 * Makes the web screen's left title button step back through the WebView's history, and leave the
 * fragment only when there is no WebView or no page to go back to. The title and right button do
 * nothing.
 */
package cn.torvarex.home;

import cn.torvarex.widget.UMTitleBar;

class WebTitleBarListener implements UMTitleBar.TitleBarListener {
    final MyWebFragment webFragment;

    WebTitleBarListener(MyWebFragment webFragment) {
        this.webFragment = webFragment;
    }

    @Override
    public void onLeftClick() {
        if (this.webFragment.webView == null || !this.webFragment.webView.canGoBack()) {
            this.webFragment.back();
        } else {
            this.webFragment.webView.goBack();
        }
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onTitleClick() {
    }
}
