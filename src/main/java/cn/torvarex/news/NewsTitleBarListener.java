package cn.torvarex.news;

import cn.torvarex.widget.UMTitleBar;

/**
 * Handles news list title bar taps: the left button goes back, a title tap jumps to the first row,
 * and the right button does nothing.
 */
class NewsTitleBarListener implements UMTitleBar.TitleBarListener {

    final NewsFragment fragment;

    NewsTitleBarListener(NewsFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        fragment.back();
    }

    @Override
    public void onTitleClick() {
        fragment.listView.setSelection(0);
    }

    @Override
    public void onRightClick() {

    }
}
