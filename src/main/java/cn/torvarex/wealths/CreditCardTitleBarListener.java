package cn.torvarex.wealths;

import cn.torvarex.widget.UMTitleBar;

/**
 * The listener for the right and left side of the credit card title bar
 */
class CreditCardTitleBarListener implements UMTitleBar.TitleBarListener {
    final CreateCustomCreaditCardFragment fragment;

    CreditCardTitleBarListener(CreateCustomCreaditCardFragment createCustomCreaditCardFragment) {
        this.fragment = createCustomCreaditCardFragment;
    }

    @Override
    public void onLeftClick() {
        this.fragment.back();
    }

    @Override
    public void onTitleClick() {
    }

    /**
     * Uses the same validateInput() check as the bank card submit button. Title clicks are
     * ignored.
     */
    @Override
    public void onRightClick() {
        if (this.fragment.validateInput()) {
            this.fragment.submitRecord();
        }
    }
}
