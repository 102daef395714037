/*
 * Handles the logout sheet in settings. The first option logs an event and, if the host is
 * HomeActivity, logs out and refreshes the screen. Other options and toggles close the sheet.
 */
package cn.torvarex.home;

import cn.torvarex.util.EventLogger;
import cn.torvarex.widget.ActionSheet;

class LogoutDialogListener implements ActionSheet.ActionSheetListener {
    final SettingFragment owner;

    LogoutDialogListener(SettingFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onOptionSelected(ActionSheet dialog, int index) {
        if (index == 0) {
            // The event is logged before the host check, so it is recorded even when the fragment
            // is detached.
            EventLogger.logEvent(7, this);
            if (this.owner.getActivity() != null && (this.owner.getActivity() instanceof HomeActivity)) {
                ((HomeActivity) this.owner.getActivity()).logout();
                // User info and the handler are reset only after logout has returned.
                this.owner.updateUserInfo();
                this.owner.initHandler();
            }
        } else if (dialog != null) {
            dialog.dismiss();
        }
    }

    @Override
    public void onOptionToggled(ActionSheet dialog, boolean editable) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
