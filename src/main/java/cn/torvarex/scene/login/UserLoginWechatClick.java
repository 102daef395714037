/*
 * Sends each tap straight to the fragment's submitLogin, with no checks of its own.
 */
package cn.torvarex.scene.login;

import android.view.View;

class UserLoginWechatClick implements View.OnClickListener {
    final UserLoginFragment fragment;

    UserLoginWechatClick(UserLoginFragment UserLoginFragment) {
        this.fragment = UserLoginFragment;
    }

    @Override
    public void onClick(View v) {
        fragment.submitLogin();
    }
}
