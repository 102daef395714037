/*
 * Click listener that opens the user service agreement page, a fixed address with a fixed title,
 * through Navigator.openWebPage from the settings activity.
 */
package cn.torvarex.scene.setting;

import android.view.View;

import cn.torvarex.framework.Navigator;

class OpenUserAgreementClickListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    OpenUserAgreementClickListener(SettingMoreActivity settingMoreActivity) {
        this.activity = settingMoreActivity;
    }


    @Override
    public void onClick(View v) {
        Navigator.openWebPage(activity, "http://www.finance-app.example/readme.html", "用户服务协议");
    }
}
