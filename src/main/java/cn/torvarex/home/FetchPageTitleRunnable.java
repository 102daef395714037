/*
 * Downloads a page with jsoup and feeds two results back to MyWebFragment. The document title goes
 * to the UI thread through TitleUpdater. The content of the first meta tag named kopak is stored
 * in queryString, and postRefresh follows when it is non-empty. Any failure is caught and only
 * printed.
 */
package cn.torvarex.home;

import android.text.TextUtils;

import org.jsoup.Jsoup;
import org.jsoup.nodes.Document;
import org.jsoup.select.Elements;

class FetchPageTitleRunnable implements Runnable {
    final MyWebFragment webFragment;
    private final String url;

    FetchPageTitleRunnable(MyWebFragment myWebFragment, String url) {
        this.webFragment = myWebFragment;
        this.url = url;
    }

    @Override
    public void run() {
        try {
            // Jsoup.connect(...).get() blocks on the network, so this runnable must not run on the
            // main thread.
            Document doc = Jsoup.connect(this.url).get();
            final String title = doc.title();
            if (!TextUtils.isEmpty(title) && this != null) {
                this.webFragment.runOnUiThread(new TitleUpdater(this, title));
            }
            Elements elements = doc.select("meta[name=kopak]");
            if (elements != null && elements.size() > 0) {
                elements = doc.select("meta[name=kopak]");
                if (elements != null && elements.size() > 0) {
                    this.webFragment.queryString = elements.get(0).attr("content");
                    if (!TextUtils.isEmpty(this.webFragment.queryString)) {
                        this.webFragment.postRefresh();
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
