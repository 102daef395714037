/*
 * Wires the register screen's title bar so only the left button acts, sending the fragment back;
 * right and title taps are ignored.
 */
package cn.torvarex.scene.login;

import cn.torvarex.widget.UMTitleBar;

class RegisterTitleBarListener implements UMTitleBar.TitleBarListener {
    final RegisterFragment fragment;

    RegisterTitleBarListener(RegisterFragment registerFragment) {
        this.fragment = registerFragment;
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
