/*
 * Title bar handler for the mobile-check screen: the left arrow calls fragment.back, and right or
 * title taps do nothing.
 */
package cn.torvarex.scene.login;

import cn.torvarex.widget.UMTitleBar;

class CheckMobileTitleListener implements UMTitleBar.TitleBarListener {

    final CheckMobileFragment fragment;

    CheckMobileTitleListener(CheckMobileFragment checkMobileFragment) {
        fragment = checkMobileFragment;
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
