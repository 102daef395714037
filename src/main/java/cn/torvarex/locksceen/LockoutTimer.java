/*
 * Countdown for the unlock lockout. Each tick shows the seconds left in the status text, and when
 * it finishes it turns the pattern view back on and resets the failed-attempt count to zero.
 */
package cn.torvarex.locksceen;

import android.graphics.Color;
import android.os.CountDownTimer;

class LockoutTimer extends CountDownTimer {
    final LockoutRunnable owner;

    LockoutTimer(LockoutRunnable owner, long millisInFuture, long countDownInterval) {
        super(millisInFuture, countDownInterval);
        this.owner = owner;
    }

    public void onFinish() {
        owner.fragment.patternView.setEnabled(true);
        owner.fragment.failedAttempts = 0;
    }

    public void onTick(long millisUntilFinished) {
        // Whole seconds minus one, e.g. 5600 ms left gives 5 - 1 = 4; below 2000 ms the value is 0
        // or less, so the prompt is shown in white instead.
        int secondsRemaining = (int) (millisUntilFinished / 1000L) - 1;
        if (secondsRemaining > 0) {
            owner.fragment.statusText.setText(new StringBuilder(String.valueOf(secondsRemaining)).append(" 秒后重试").toString());
        } else {
            owner.fragment.statusText.setText("请绘制手势密码");
            owner.fragment.statusText.setTextColor(Color.WHITE);
        }
    }

}
