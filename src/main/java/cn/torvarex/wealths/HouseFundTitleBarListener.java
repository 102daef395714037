package cn.torvarex.wealths;

import cn.torvarex.widget.UMTitleBar;

/**
 * The listener carried out to submit the properties.
 */
class HouseFundTitleBarListener implements UMTitleBar.TitleBarListener {
    final CreateCustomHouseFundActivity activity;

    HouseFundTitleBarListener(CreateCustomHouseFundActivity createCustomHouseFundActivity) {
        this.activity = createCustomHouseFundActivity;
    }

    @Override
    public void onLeftClick() {
        this.activity.back();
    }

    @Override
    public void onTitleClick() {
    }

    /**
     * The right click is checked with validateInput(), as in the credit
     * card title bar.
     */
    @Override
    public void onRightClick() {
        if (this.activity.validateInput()) {
            this.activity.submitRecord();
        }
    }
}
