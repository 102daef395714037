/*
 * Wires the reset screen's title bar so only the left button does anything, sending the fragment
 * back; right and title taps are ignored.
 */
package cn.torvarex.scene.login;

import cn.torvarex.widget.UMTitleBar;

class ResetPasswordTitleBarListener implements UMTitleBar.TitleBarListener {
    final ResetPasswordFragment fragment;

    ResetPasswordTitleBarListener(ResetPasswordFragment resetPasswordFragment) {
        this.fragment = resetPasswordFragment;
    }

    @Override
    public void onRightClick() {
    }

    @Override
    public void onLeftClick() {
        fragment.back();
    }

    @Override
    public void onTitleClick() {
    }
}
