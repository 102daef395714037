/*
 * Runs on every edit of the login password field and writes the result straight into the
 * fragment's confirmButton.
 */
package cn.torvarex.scene.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Enables the login button once the password has the six characters the login check asks for.
 */
class UserLoginPasswordWatcher implements TextWatcher {
    final UserLoginFragment fragment;

    UserLoginPasswordWatcher(UserLoginFragment UserLoginFragment) {
        this.fragment = UserLoginFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Counts characters: five disable the button, six or more enable it, and an empty field
        // disables it.
        fragment.confirmButton.setEnabled(!TextUtils.isEmpty(s) && s.length() >= 6);
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
