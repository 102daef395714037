/*
 * Switch listener that copies each new on/off state of the sound setting into the activity's
 * userState.isSoundOn. Nothing else is written or saved here.
 */
package cn.torvarex.scene.setting;

import cn.torvarex.widget.SettingItemWidget;

class SoundSwitchListener implements SettingItemWidget.SwitchListener {
    final SettingMoreSoundActivity activity;

    SoundSwitchListener(SettingMoreSoundActivity settingMoreSoundActivity) {
        this.activity = settingMoreSoundActivity;
    }


    @Override
    public void onSwitchChanged(boolean isEnable) {
        // Every switch change is written straight into userState.isSoundOn.
        activity.userState.isSoundOn = isEnable;
    }
}
