/*
 * Counts down the register screen's resend button, showing the seconds left on each tick, then
 * restoring the plain label and enabling the button.
 */
package cn.torvarex.scene.login;

import android.os.CountDownTimer;
import android.widget.Button;

class RegisterCountdownTimer extends CountDownTimer {
    final RegisterFragment fragment;
    private final Button button;

    RegisterCountdownTimer(RegisterFragment registerFragment, long millisInFuture, long countDownInterval, Button button) {
        super(millisInFuture, countDownInterval);
        this.fragment = registerFragment;
        this.button = button;
    }

    @Override
    public void onTick(long millisUntilFinished) {
        // Seconds are truncated: 59999 ms shows 59.
        button.setText("重发(" + ((millisUntilFinished / 1000)) + ")");
    }

    @Override
    public void onFinish() {
        button.setText("重发");
        button.setEnabled(true);
    }
}
