/*
 * Drives the reset screen's resend button: each tick shows the whole seconds left in its label,
 * and the finish restores the plain label and enables it.
 */
package cn.torvarex.scene.login;

import android.os.CountDownTimer;

class ResetPasswordCountdownTimer extends CountDownTimer {
    final ResetPasswordFragment fragment;

    ResetPasswordCountdownTimer(ResetPasswordFragment resetPasswordFragment, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.fragment = resetPasswordFragment;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Division truncates, so 1500 ms left shows 1.
        fragment.resendButton.setText("重发(" + ((millisUntilFinished / 1000)) + ")");
    }

    @Override
    public void onFinish() {
        fragment.resendButton.setText("重发");
        fragment.resendButton.setEnabled(true);
    }
}
