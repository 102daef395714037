/*
 * Click listener that opens WealthSortFragment from the settings activity through Navigator.open,
 * with null as the third argument.
 */
package cn.torvarex.scene.setting;

import android.view.View;

import cn.torvarex.framework.Navigator;

class OpenWealthSortClickListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    OpenWealthSortClickListener(SettingMoreActivity settingMoreActivity) {
        this.activity = settingMoreActivity;
    }


    @Override
    public void onClick(View v) {
        Navigator.open(activity, WealthSortFragment.class, null);
    }
}
