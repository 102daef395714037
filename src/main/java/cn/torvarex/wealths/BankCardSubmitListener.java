package cn.torvarex.wealths;

import android.view.View;

/**
 * Listener for the bank card account submit button click.
 */
class BankCardSubmitListener implements View.OnClickListener {
    final CreateBankCardAccountFragment fragment;

    BankCardSubmitListener(CreateBankCardAccountFragment createBankCardAccountFragment) {
        this.fragment = createBankCardAccountFragment;
    }

    @Override
    public void onClick(View v) {
        // Nothing happens unless validateInput() returns true. Any pending submit is cancelled
        // before either path runs.
        if (fragment.validateInput()) {
            fragment.cancelPendingSubmit();
            // Captcha path: the dialog must be shown first, because loadCaptcha reads its image
            // view. Message 702 fires after 120000 ms (two minutes), and nothing is submitted.
            if (fragment.wealthUpdated) {
                fragment.showLoadingDialog("请输入验证码", 1, fragment.dialogListener, 1);
                fragment.loadCaptcha(fragment.wealthUpdated, fragment.verifyCodeDialog.getCodeImage());
                fragment.handler.sendEmptyMessageDelayed(702, 120000L);
                return;
            }

            // A scene other than 1 or 2 does nothing.
            if (fragment.scene == 1) {
                fragment.submitBinding();
            } else if (fragment.scene == 2) {
                fragment.submitAccount();
            }
        }
    }
}
