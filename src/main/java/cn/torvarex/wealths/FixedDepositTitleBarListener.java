package cn.torvarex.wealths;

import cn.torvarex.framework.TitleBarActions;

/**
 * The left and right actions for the title bar
 */
class FixedDepositTitleBarListener extends TitleBarActions {
    final CreateFixedDepositFragment fragment;

    FixedDepositTitleBarListener(CreateFixedDepositFragment createFixedDepositFragment) {
        this.fragment = createFixedDepositFragment;
    }

    @Override
    public void onLeftClick() {
        this.fragment.back();
    }

    /**
     * submit runs only when validateInput() returns true.
     */
    @Override
    public void onRightClick() {
        if (this.fragment.validateInput()) {
            this.fragment.submit();
        }
    }
}
