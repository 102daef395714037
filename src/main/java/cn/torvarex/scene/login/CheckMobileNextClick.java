/*
 * Handles the next tap on the mobile-check screen: it copies the typed number into the fragment,
 * runs a fixed chain of checks that stops at the first failure with a toast, and only when all
 * pass disables the next button and asks the fragment's presenter whether the number is
 * registered.
 */
package cn.torvarex.scene.login;

import android.view.View;

import cn.torvarex.framework.UMApp;
import cn.torvarex.util.PhoneValidator;

class CheckMobileNextClick implements View.OnClickListener {
    final CheckMobileFragment fragment;

    CheckMobileNextClick(CheckMobileFragment checkMobileFragment) {
        this.fragment = checkMobileFragment;
    }

    @Override
    public void onClick(View v) {
        String mobile = fragment.mobileEdit.getText().toString();
        fragment.mobile = mobile;
        if (!fragment.userState.isEnabled) {
            UMApp.getInstance().showToast("网络连接不可用");
        } else if (mobile.equals("")) {
            UMApp.getInstance().showToast("手机号不能为空");
        } else if (mobile.length() > 11) {
            UMApp.getInstance().showToast("手机号长度不对");
        } else if (!fragment.agreeCheckBox.isChecked()) {
            UMApp.getInstance().showToast("请先阅读并同意协议");
        } else if (!PhoneValidator.isValidPhone(mobile)) {
            UMApp.getInstance().showToast("手机号有误，请重新输入");
        } else {
            String uid = fragment.userState.getUid();
            // Disabled before the request so a second tap cannot send a duplicate check; nothing
            // in this class enables it again.
            fragment.nextButton.setEnabled(false);
            (fragment).checkPresenter.checkPhoneRegistered(mobile, uid);
        }
    }
}
