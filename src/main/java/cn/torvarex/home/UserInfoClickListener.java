/*
 * Decides what tapping the user row in SettingFragment does: a logged-in user gets the logout
 * sheet, and anyone else is sent to CheckMobileFragment.
 */
package cn.torvarex.home;

import android.view.View;

class UserInfoClickListener implements View.OnClickListener {

    final SettingFragment settingFragment;

    UserInfoClickListener(SettingFragment settingFragment) {
        this.settingFragment = settingFragment;
    }

    @Override
    public void onClick(View v) {
        if (settingFragment.configManager.isLogin) {
            settingFragment.showLogoutDialog();
        } else {
            settingFragment.openCheckMobile();
        }
    }
}
