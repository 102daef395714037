/*
 * Sets the given title on the owner's webFragment title bar and makes an overlong title end with
 * an ellipsis.
 */
package cn.torvarex.home;

import android.text.TextUtils;

class TitleUpdater implements Runnable {

    final FetchPageTitleRunnable owner;
    private final String title;

    TitleUpdater(FetchPageTitleRunnable owner, String title) {
        this.owner = owner;
        this.title = title;
    }

    @Override
    public void run() {
        owner.webFragment.titleBar.setTitle(title);
        owner.webFragment.titleBar.getTitleView().setEllipsize(TextUtils.TruncateAt.END);
    }
}
