/*
 * Routes the title bar's buttons: the left arrow calls back(), and the right text "确定" submits
 * through submitRecord.
 */
package cn.torvarex.wealths.houseloan;

import cn.torvarex.framework.TitleBarActions;

class TitleBarListener extends TitleBarActions {
    final CreateHouseLoanPostFragment fragment;

    TitleBarListener(CreateHouseLoanPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        this.fragment.back();
    }

    @Override
    public void onRightClick() {
        this.fragment.submitRecord();
    }
}
