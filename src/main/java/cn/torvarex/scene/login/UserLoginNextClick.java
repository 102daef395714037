package cn.torvarex.scene.login;

import android.view.View;

class UserLoginNextClick implements View.OnClickListener {
    final UserLoginFragment fragment;

    UserLoginNextClick(UserLoginFragment UserLoginFragment) {
        this.fragment = UserLoginFragment;
    }

    /**
     * The next click only calls openResetPassword on the fragment.
     */
    @Override
    public void onClick(View v) {
        fragment.openResetPassword();
    }
}
