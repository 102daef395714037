package cn.torvarex.scene.setting;

import cn.torvarex.widget.UMTitleBar;

class PwdModifyTitleBarListener implements UMTitleBar.TitleBarListener {
    final SettingPwdModifyFragment fragment;

    PwdModifyTitleBarListener(SettingPwdModifyFragment settingPwdModifyFragment) {
        this.fragment = settingPwdModifyFragment;
    }


    @Override
    public void onLeftClick() {
        fragment.back();
    }

    @Override
    public void onRightClick() {
        // The right button submits through submitPassword, and a tap on the title is ignored.
        fragment.submitPassword();
    }

    @Override
    public void onTitleClick() {

    }
}
