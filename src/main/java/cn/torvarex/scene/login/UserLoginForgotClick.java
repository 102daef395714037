package cn.torvarex.scene.login;

import android.view.View;

class UserLoginForgotClick implements View.OnClickListener {
    final UserLoginFragment fragment;

    UserLoginForgotClick(UserLoginFragment UserLoginFragment) {
        this.fragment = UserLoginFragment;
    }

    /**
     * The forgot-password click only calls openCheckMobile on the fragment.
     */
    @Override
    public void onClick(View v) {
        fragment.openCheckMobile();
    }
}
