/*
 * Connects the login screen's code dialog back to CreaditCardNewLoginFragment. Result 1 stores the
 * typed text as verifyCode and submits the login, or shows a toast if the text is empty. Result 2
 * starts another code request with the screen's current cookie. Other results are ignored.
 */
package cn.torvarex.wealths.creadit;

import android.text.TextUtils;

import cn.torvarex.framework.UMApp;
import cn.torvarex.framework.VerifyCodeDialog;

class VerifyDialogListener implements VerifyCodeDialog.OnVerifyCodeListener {
  final CreaditCardNewLoginFragment fragment;

  VerifyDialogListener(CreaditCardNewLoginFragment creaditCardNewLoginFragment) {
    fragment = creaditCardNewLoginFragment;
  }

  @Override
  public void onVerifyResult(final VerifyCodeDialog dialog, final int result, final String text) {
    switch (result) {
      case 1:
        fragment.verifyCode = text;
        if (TextUtils.isEmpty(fragment.verifyCode)) {
          UMApp.getInstance().showToast("验证码不能为空");
        } else {
          fragment.submitLogin();
        }
        break;
      case 2:
        fragment.runVerifyCodeTask(fragment.cookie);
        break;
      default:
        break;
    }
  }
}
