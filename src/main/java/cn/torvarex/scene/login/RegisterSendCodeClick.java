package cn.torvarex.scene.login;

import android.os.CountDownTimer;
import android.view.View;
import android.widget.Button;

class RegisterSendCodeClick implements View.OnClickListener {
    final RegisterFragment fragment;
    private final CountDownTimer timer;
    private final Button button;

    RegisterSendCodeClick(RegisterFragment registerFragment, CountDownTimer timer, Button button) {
        this.fragment = registerFragment;
        this.timer = timer;
        this.button = button;
    }

    /**
     * The timer starts before the button is disabled. The timer's onFinish is what re-enables the
     * button. A new code goes to the number the screen was opened with.
     */
    @Override
    public void onClick(View v) {
        timer.start();
        button.setEnabled(false);
        new LoginPresenter(fragment).sendSmsCode(fragment.mobile);
    }
}
