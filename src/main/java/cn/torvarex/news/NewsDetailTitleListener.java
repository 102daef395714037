/*
 * Routes detail title bar taps: the left button goes back, the right one shares the fragment's
 * current news, and a title tap does nothing.
 */
package cn.torvarex.news;

import cn.torvarex.widget.UMTitleBar;

class NewsDetailTitleListener implements UMTitleBar.TitleBarListener {

    final NewsDetailFragment fragment;

    NewsDetailTitleListener(NewsDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        fragment.back();
    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public void onRightClick() {
        fragment.shareNews(fragment.news);
    }
}
