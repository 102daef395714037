/*
 * Passes the switch's new state to the setting item's switchListener when one is set. Both
 * branches pass on the same value they received.
 */
package cn.torvarex.widget;

class SwitchToggleListener implements ShSwitchView.OnSwitchChangeListener {
    final SettingItemWidget settingItem;

    SwitchToggleListener(SettingItemWidget settingItemWidget) {
        settingItem = settingItemWidget;
    }

    @Override
    public void onSwitchChanged(boolean on) {
        if (on) {
            if (settingItem.switchListener != null) {
                settingItem.switchListener.onSwitchChanged(true);
            }
        } else {
            if (settingItem.switchListener != null) {
                settingItem.switchListener.onSwitchChanged(false);
            }
        }
    }
}
