/*
 * Only the left button of SafeFragment's title bar reacts, calling the fragment's back method;
 * right and title taps are ignored.
 */
package cn.torvarex.home;

import cn.torvarex.widget.UMTitleBar;

class SafeFragmentTitleBarListener implements UMTitleBar.TitleBarListener {
    final SafeFragment fragment;

    SafeFragmentTitleBarListener(SafeFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        fragment.back();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onTitleClick() {

    }
}
