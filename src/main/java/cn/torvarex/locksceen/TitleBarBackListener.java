/*
 * Title bar listener for the set-password screen: the left arrow goes back, while clicks on the
 * right side and on the title do nothing.
 */
package cn.torvarex.locksceen;

import cn.torvarex.widget.UMTitleBar;

class TitleBarBackListener implements UMTitleBar.TitleBarListener {
    final SetLockPasswordFragment fragment;

    TitleBarBackListener(SetLockPasswordFragment fragment) {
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
