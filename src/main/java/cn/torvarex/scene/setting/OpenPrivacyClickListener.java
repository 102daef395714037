/*
 * Click listener that opens the privacy statement page, a fixed address with a fixed title,
 * through Navigator.openWebPage from the settings activity.
 */
package cn.torvarex.scene.setting;

import android.view.View;

import cn.torvarex.framework.Navigator;

class OpenPrivacyClickListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    OpenPrivacyClickListener(SettingMoreActivity settingMoreActivity) {
        this.activity = settingMoreActivity;
    }


    @Override
    public void onClick(View v) {
        Navigator.openWebPage(activity, "http://www.finance-app.example/privacy.html", "隐私声明");
    }
}
