/*
 * Click listener that opens an in-app web page from the settings activity it holds. The address is
 * built by UrlBuilder from AppConfig.yuerUrl, and the page has a fixed title.
 */
package cn.torvarex.scene.setting;

import android.view.View;

import cn.torvarex.api.AppConfig;
import cn.torvarex.framework.Navigator;
import cn.torvarex.util.UrlBuilder;

class OpenBalanceAccountClickListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    OpenBalanceAccountClickListener(SettingMoreActivity settingMoreActivity) {
        this.activity = settingMoreActivity;
    }


    @Override
    public void onClick(View v) {
        Navigator.openWebPage(activity, UrlBuilder.buildUrl(AppConfig.yuerUrl), "余额记账法");
    }
}
