/*
 * Click listener that opens SettingMoreSoundActivity from the settings activity through
 * Navigator.open, passing null as its third argument.
 */
package cn.torvarex.scene.setting;

import android.view.View;

import cn.torvarex.framework.Navigator;

class OpenSoundSettingClickListener implements View.OnClickListener {
    final SettingMoreActivity activity;

    OpenSoundSettingClickListener(SettingMoreActivity settingMoreActivity) {
        this.activity = settingMoreActivity;
    }


    @Override
    public void onClick(View v) {
        Navigator.open(activity, SettingMoreSoundActivity.class, null);
    }
}
