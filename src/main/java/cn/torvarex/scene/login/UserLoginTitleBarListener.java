/*
 * Wires the user-login title bar so only the left button acts, sending the fragment back; right
 * and title taps are ignored.
 */
package cn.torvarex.scene.login;

import cn.torvarex.widget.UMTitleBar;

class UserLoginTitleBarListener implements UMTitleBar.TitleBarListener {
    final UserLoginFragment fragment;

    UserLoginTitleBarListener(UserLoginFragment UserLoginFragment) {
        this.fragment = UserLoginFragment;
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
