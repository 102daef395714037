/*
 * Requests a new reset code for the fragment's stored mobile number through the fragment's
 * presenter, after starting the given countdown and disabling the resend button so it cannot be
 * tapped again meanwhile.
 */
package cn.torvarex.scene.login;

import android.os.CountDownTimer;
import android.view.View;

class ResetPasswordSendCodeClick implements View.OnClickListener {
    final ResetPasswordFragment fragment;
    private final CountDownTimer timer;

    ResetPasswordSendCodeClick(ResetPasswordFragment resetPasswordFragment, CountDownTimer timer) {
        this.fragment = resetPasswordFragment;
        this.timer = timer;
    }

    @Override
    public void onClick(View v) {
        timer.start();
        fragment.resendButton.setEnabled(false);
        (fragment).presenter.sendSmsCode((fragment).mobile);
    }
}
