/*
 * Handles the points page title bar. The left button calls the fragment's back, and the right and
 * title handlers are empty, so those taps do nothing.
 */
package cn.torvarex.scene.bill;

import cn.torvarex.widget.UMTitleBar;

class IntegralTitleBarListener implements UMTitleBar.TitleBarListener {
    final CreaditBillIntegralFragment fragment;

    IntegralTitleBarListener(CreaditBillIntegralFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        this.fragment.back();
    }

    @Override
    public void onRightClick() {

    }

    @Override
    public void onTitleClick() {

    }
}
