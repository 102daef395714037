/*
 * Close-button handler that abandons in-page navigation: it hides the left bar, reloads the home
 * URL, resets the history counter, shows the tab bar again and clears WebView history later.
 */
package cn.torvarex.home;

import android.view.View;

class ProtocolCloseClickListener implements View.OnClickListener {
    final ProtocolFragment fragment;

    ProtocolCloseClickListener(ProtocolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        this.fragment.titleBar.getLeftView().setVisibility(View.INVISIBLE);
        this.fragment.webView.loadUrl(this.fragment.homeUrl);
        this.fragment.historyCount = 0;
        if (this.fragment.getActivity() != null) {
            ((HomeActivity) this.fragment.getActivity()).animateTabBar(true, true);
        }
        // Deferred by 1000 ms so the clear runs after the home reload has begun rather than before
        // the home entry exists.
        this.fragment.webView.postDelayed(new ClearHistoryTask(this), 1000);
    }
}
