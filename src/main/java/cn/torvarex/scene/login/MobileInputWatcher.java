/*
 * Re-evaluates the next button on every edit of the phone field, reading the fragment's checkbox
 * and button directly.
 */
package cn.torvarex.scene.login;

import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;

/**
 * Same rule as CheckMobileCheckedListener: next is enabled only with the agreement ticked and at
 * least 11 characters typed.
 */
class MobileInputWatcher implements TextWatcher {
    final CheckMobileFragment fragment;

    MobileInputWatcher(CheckMobileFragment checkMobileFragment) {
        this.fragment = checkMobileFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // For example, with the box ticked, 10 characters leave the button disabled and the 11th
        // enables it. An unticked agreement keeps it disabled at any length, and clearing the
        // field disables it again.
        if (fragment.agreeCheckBox.isChecked() && !TextUtils.isEmpty(s) && s.length() >= 11) {
            fragment.nextButton.setEnabled(true);
        } else {
            fragment.nextButton.setEnabled(false);
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
