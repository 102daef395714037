/*
 * On a resend click, reloads the captcha into the fragment's captcha view, with false as the first
 * argument to loadCaptcha.
 */
package cn.torvarex.wealths;

import android.view.View;

class BankCardResendListener implements View.OnClickListener{
    final CreateBankCardAccountFragment fragment;

    BankCardResendListener(CreateBankCardAccountFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.loadCaptcha(false, fragment.captchaView);
    }
}
