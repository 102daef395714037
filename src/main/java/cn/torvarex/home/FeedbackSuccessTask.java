/*
 * Delayed task posted by ProtocolWebViewClient after it intercepts the feedback success page; it
 * sends the fragment back to its home page, but only while the hosting activity still exists and
 * is not finishing.
 */
package cn.torvarex.home;

class FeedbackSuccessTask implements Runnable {
    final ProtocolWebViewClient client;

    FeedbackSuccessTask(ProtocolWebViewClient client) {
        this.client = client;
    }

    @Override
    public void run() {
        if (this.client.fragment.getActivity() != null && !this.client.fragment.getActivity().isFinishing()) {
            this.client.fragment.goHome();
        }
    }
}
