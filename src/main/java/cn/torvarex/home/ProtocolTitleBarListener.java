/*
 * Title bar listener whose left, title and right click callbacks are all empty; back and close
 * taps go through the listeners set on the left container and the close icon instead.
 */
package cn.torvarex.home;

import cn.torvarex.widget.UMTitleBar;

class ProtocolTitleBarListener implements UMTitleBar.TitleBarListener {
    final ProtocolFragment fragment;

    ProtocolTitleBarListener(ProtocolFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
    }

    @Override
    public void onTitleClick() {
    }

    @Override
    public void onRightClick() {
    }
}
