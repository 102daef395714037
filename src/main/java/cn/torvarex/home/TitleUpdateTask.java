/*
 * Runs on the UI thread to put a fetched page title into the fragment's title bar, applying end
 * ellipsizing again so long titles are cut off with an ellipsis.
 */
package cn.torvarex.home;

import android.text.TextUtils;

class TitleUpdateTask implements Runnable {
    final TitleFetchTask task;
    private final String title;

    TitleUpdateTask(TitleFetchTask task, String title) {
        this.task = task;
        this.title = title;
    }

    @Override
    public void run() {
        this.task.fragment.titleBar.setTitle(this.title);
        this.task.fragment.titleBar.getTitleView().setEllipsize(TextUtils.TruncateAt.END);
    }
}
