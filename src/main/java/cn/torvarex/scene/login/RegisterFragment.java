/*
 * Screen where the user sets a password after an SMS verification code has been sent to the mobile
 * number passed in the extras. handleExtras stores that number, the layout is inflated in
 * handleArguments, initView sets up the title bar, and initData binds the inputs, starts a resend
 * countdown and attaches the resend and password listeners; initData reads mobile, so it must run
 * after handleExtras.
 */
package cn.torvarex.scene.login;

import cn.torvarex.framework.BaseFragment;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;

public class RegisterFragment extends BaseFragmentActivity {

    private EditText passwordEdit;
    private EditText verifyEdit;
    Button confirmButton;

    String mobile = "";

    @Override
    protected void initView() {
        titleBar = (UMTitleBar) this.findViewById(R.id.frag_register_nav);
        titleBar.setTitleBarColor(Color.TRANSPARENT);
        titleBar.setLeftArrow();
        titleBar.setTitle("设置密码");
        titleBar.setListener(new RegisterTitleBarListener(this));
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        super.handleArguments(savedInstanceState);
        // The findViewById calls in initView and initData need this layout to be set first.
        setContentView(R.layout.frag_register);
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void onResponse(UMResponse mum) {

    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onReload() {

    }

    @Override
    protected void initData() {

        TextView textView = (TextView) this.findViewById(R.id.frag_register_tips);
        textView.setText("已向" + BaseFragment.maskPhone(mobile) + "发送短信验证码");
        Button button = (Button) this.findViewById(R.id.frag_register_resend);
        passwordEdit = (EditText) findViewById(R.id.frag_register_password_edit);
        verifyEdit = (EditText) findViewById(R.id.frag_register_verify_edit);
        confirmButton = (Button) findViewById(R.id.frag_register_confirm);
        // 60000 ms total with 1000 ms ticks gives 60 one-second ticks, and the timer is given the
        // resend button.
        CountDownTimer countDownTimer = new RegisterCountdownTimer(this, 60000l, 1000l, button);

        countDownTimer.start();
        // Resending stays blocked while the first countdown runs.
        button.setEnabled(false);
        button.setOnClickListener(new RegisterSendCodeClick(this, countDownTimer, button));
        passwordEdit.addTextChangedListener(new RegisterPasswordWatcher(this));

    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        // If the key is absent, getString returns null and mobile becomes null.
        mobile = extras.getString("mobile");
    }
}
