/*
 * Runnable that clears the protocol fragment's WebView back history; the close button posts it one
 * second after reloading the home page.
 */
package cn.torvarex.home;

class ClearHistoryTask implements Runnable {
    final ProtocolCloseClickListener listener;

    ClearHistoryTask(ProtocolCloseClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void run() {
        this.listener.fragment.webView.clearHistory();
    }
}
