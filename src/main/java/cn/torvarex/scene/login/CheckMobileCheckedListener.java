/*
 * Enables the next button only while the agreement box is checked and the mobile field holds at
 * least 11 characters.
 */
package cn.torvarex.scene.login;

import android.text.TextUtils;
import android.widget.CompoundButton;

class CheckMobileCheckedListener implements CompoundButton.OnCheckedChangeListener {
    final CheckMobileFragment fragment;

    CheckMobileCheckedListener(CheckMobileFragment checkMobileFragment) {
        fragment = checkMobileFragment;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundbutton, boolean flag) {
        if (!flag) {
            fragment.nextButton.setEnabled(false);
        } else {
            // For example, 10 typed digits keep the button disabled even with the box checked,
            // while 11 or more enable it.
            if (!TextUtils.isEmpty(fragment.mobileEdit.getText().toString()) && fragment.mobileEdit.getText().toString().length() >= 11) {
                fragment.nextButton.setEnabled(true);
            } else {
                fragment.nextButton.setEnabled(false);
            }

        }
    }

}
