/*
 * Handles the sheet that picks the auto-update mode in settings. Options 0 and 1 relabel the
 * settings row and save the mode. Any other option, or a toggle, only closes the sheet.
 */
package cn.torvarex.home;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.AppConstants;
import cn.torvarex.framework.UMApp;
import cn.torvarex.widget.ActionSheet;

class AutoUpdateModeListener implements ActionSheet.ActionSheetListener {
    final SettingFragment owner;

    AutoUpdateModeListener(SettingFragment fragment) {
        this.owner = fragment;
    }

    @Override
    public void onOptionSelected(ActionSheet dialog, int index) {
        // Only indexes 0 and 1 are modes, so syncOptions is read only at those two slots.
        if (index != 0 && index != 1) {
            if (dialog != null) {
                dialog.dismiss();
            }
        } else if (this.owner.getActivity() != null && (this.owner.getActivity() instanceof HomeActivity)) {
            this.owner.autoUpdateItem.setData(R.drawable.icon_setting_8, "\u81ea\u52a8\u4e0b\u8f7d\u66f4\u65b0\u5b89\u88c5\u5305", AppConstants.syncOptions[index], true);
            // The chained assignment sets autoUpdateMode in memory and passes the same index to
            // putInt, so both copies match.
            this.owner.configManager.putInt(UMApp.getInstance(), "KAutoUpdateAppMode", this.owner.configManager.autoUpdateMode = index);
        }
    }

    @Override
    public void onOptionToggled(ActionSheet dialog, boolean editable) {
        if (dialog != null) {
            dialog.dismiss();
        }
    }
}
