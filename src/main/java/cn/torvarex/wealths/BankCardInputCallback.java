/*
 * Handles the result of the bank-card screen's verify-code dialog. A confirmed, non-empty entry is
 * stored as the image code or the SMS code, depending on the fragment's dialogState. It then
 * starts submitBinding or submitAccount, depending on the fragment's scene, and the dialog is
 * closed.
 */
package cn.torvarex.wealths;

import android.text.TextUtils;

import cn.torvarex.framework.UMApp;
import cn.torvarex.framework.VerifyCodeDialog;

class BankCardInputCallback implements VerifyCodeDialog.OnVerifyCodeListener {
    final CreateBankCardAccountFragment fragment;

    BankCardInputCallback(CreateBankCardAccountFragment createBankCardAccountFragment) {
        fragment = createBankCardAccountFragment;
    }

    @Override
    public void onVerifyResult(VerifyCodeDialog adialog, int state, String code) {
        switch (state) {

            case 1:
                // An empty entry leaves the dialog open and lets the fragment reset for another
                // try.
                if (TextUtils.isEmpty(code)) {
                    UMApp.getInstance().showToast("输入不能为空");
                    fragment.resetForRetry();
                    return;
                }
                if (fragment.dialogState == 1) {
                    fragment.verCode = code;
                } else if (fragment.dialogState == 2) {
                    fragment.smsCode = code;
                }
                if (fragment.scene == 1) {
                    fragment.submitBinding();
                } else if (fragment.scene == 2) {
                    fragment.submitAccount();
                }
                CreateBankCardAccountFragment.hideKeyboard(UMApp.getInstance(), adialog.getEditText());

            // Case 1 has no break, so after submitting it falls through to here and the dialog is
            // dismissed. Any other state only dismisses.
            default:
                fragment.verifyCodeDialog.dismiss();
                return;
        }
    }
}
