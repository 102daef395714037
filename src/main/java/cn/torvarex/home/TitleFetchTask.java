/*
 * Runs on the background thread started by fetchTitle: downloads the URL with Jsoup and reads its
 * HTML title, and if the title is non-empty and the fragment still has an activity, posts
 * TitleUpdateTask to the UI thread. Network or parse errors are printed and the title bar stays
 * unchanged.
 */
package cn.torvarex.home;

import android.text.TextUtils;

import org.jsoup.Jsoup;

class TitleFetchTask implements Runnable {
    final ProtocolFragment fragment;
    private final String url;

    TitleFetchTask(ProtocolFragment fragment, String url) {
        this.fragment = fragment;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // Network I/O here is why this runs off the UI thread, since Android rejects it on the
            // main thread.
            String stitle = Jsoup.connect(this.url).get().title();
            if (TextUtils.isEmpty(stitle)) {
                return;
            }
            if (this.fragment.getActivity() != null) {
                this.fragment.getActivity().runOnUiThread(new TitleUpdateTask(this, stitle));
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
