/*
 * Handles a confirm sheet in settings. The first option opens the mobile check. Other options and
 * toggles do nothing here, and the sheet is not closed.
 */
package cn.torvarex.home;

import cn.torvarex.widget.ActionSheet;

class ConfirmDialogListener implements ActionSheet.ActionSheetListener {
    final SettingFragment owner;

    ConfirmDialogListener(SettingFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onOptionSelected(ActionSheet dialog, int index) {
        if (index == 0) {
            this.owner.openCheckMobile();
        }
    }

    @Override
    public void onOptionToggled(ActionSheet dialog, boolean editable) {
    }
}
