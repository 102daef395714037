/*
 * Sets a password for a mobile number in one of two modes taken from the extras: mode 1 resets an
 * existing password, and mode 2 registers a new account. On setup it sends an SMS code at once,
 * starts the resend countdown and shows the masked number. submitPassword validates the code and
 * password, shows the spinner and calls the presenter. The result comes back in onRefresh, which
 * stores the user, broadcasts a login and goes home, or in onResponse, which hides the spinner and
 * shows the server message.
 */
package cn.torvarex.scene.login;

import cn.torvarex.framework.BaseFragment;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.os.Message;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.RotateAnimation;
import android.widget.Button;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.BroadcastHelper;
import cn.torvarex.util.EventLogger;
import cn.torvarex.widget.UMTitleBar;

public class ResetPasswordFragment extends BaseFragmentActivity {

    private Button submitButton;
    Button resendButton;

    String mobile;
    EditText passwordEdit;

    TextView validateText;
    private EditText codeEdit;
    private RelativeLayout codeLayout;
    private int mode; // 1: reset password 2: register
    private TextView mobileText;
    LinearLayout validateLayout;
    /**
     * Created in initData and registered with setCallback; resetPassword and registerAccount do
     * nothing while it is null.
     */
    LoginPresenter presenter;
    int[] slots = new int[4];
    private ImageView loadingView;

    /**
     * Checks run in order and stop at the first failure: network flag, empty code, empty password,
     * then fewer than 6 characters. For example, a 5-character password with a code entered shows
     * the minimum-length toast and sends nothing.
     */
    final void submitPassword() {
        String sms = codeEdit.getText().toString();
        if (!AppSettings.getInstance(UMApp.getInstance()).isEnabled) {
            UMApp.getInstance().showToast("网络连接不可用");
        } else if (sms.isEmpty()) {
            UMApp.getInstance().showToast("验证码不正确");
        }
        else {

            String pass = passwordEdit.getText().toString();
            if (pass.isEmpty()) {
                UMApp.getInstance().showToast("请输入密码");
            } else if (pass.length() < 6) {
                UMApp.getInstance().showToast("密码不能小于6位");
            } else {
                // The spinner also disables submit, so the button stays off until onResponse or
                // onRefresh calls showLoading(false).
                showLoading(true);
                if (mode == 1) {
                    resetPassword();
                } else if (mode == 2) {
                    registerAccount();
                }
            }
        }
    }

    protected void resetPassword() {
        if (presenter != null) {
            AppSettings appSettings = AppSettings.getInstance(UMApp.getInstance());
            String uid = appSettings.getUid();
            String sms = codeEdit.getText().toString();
            String password = passwordEdit.getText().toString();
            // Argument order here is uid, mobile, code, password, while registerAccount passes the
            // password before the code.
            presenter.resetPassword(uid, mobile, sms, password);
        }
    }

    protected void registerAccount() {
        if (presenter != null) {
            EventLogger.logEvent(6, this);
            AppSettings appSettings = AppSettings.getInstance(UMApp.getInstance());
            String uid = appSettings.getUid();
            presenter.registerAccount(uid, mobile, passwordEdit.getText().toString(), codeEdit.getText().toString());
        }
    }

    @Override
    protected void initView() {
        titleBar = (UMTitleBar) this.findViewById(R.id.frag_resetpwd_nav);
        titleBar.setTitleBarColor(Color.TRANSPARENT);
        titleBar.setTitle("设置密码");
        titleBar.setLeftArrow();
        titleBar.setListener(new ResetPasswordTitleBarListener(this));
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        super.handleArguments(savedInstanceState);
        setContentView(R.layout.frag_resetpwd);
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void onResponse(UMResponse mum) {
        showLoading(false);
        UMApp.getInstance().showToast("" + mum.getMsg());
    }

    @Override
    protected void onRefresh() {

        showLoading(false);
        if (presenter != null && presenter.getItems() != null && callback.getItems().size() > 0) {
            KPUser kpUser = (KPUser) callback.getItems().get(0);
            // The isFinishing check avoids navigating from a screen that is already closing.
            if (kpUser != null && !isFinishing()) {
                AppSettings appSettings = AppSettings.getInstance(UMApp.getInstance());
                // Stores the user globally, then broadcasts the com.login_user action before
                // moving to the home screen.
                appSettings.user = kpUser;
                BroadcastHelper.getInstance().sendBroadcast(new Intent("com.login_user"));
                Navigator.navigateToHome(this);
            }
        }
    }

    @Override
    protected void onReload() {

    }

    public void showLoading(boolean show) {

        // A fresh animation is built on every call; it turns the loading image around its own
        // centre.
        Animation animation = new RotateAnimation(0.0f, 360.0f, Animation.RELATIVE_TO_SELF, 0.5f, Animation.RELATIVE_TO_SELF, 0.5f);
        if (show) {
            loadingView.setVisibility(View.VISIBLE);
            submitButton.setEnabled(false);
            animation.setDuration(500);
            animation.setFillAfter(true);
            // At 500 ms per turn, 100 repeats give about 101 turns, roughly 50 s. fillAfter keeps
            // the final angle.
            animation.setRepeatCount(100);
            if (animation != null) {
                loadingView.startAnimation(animation);
            }
        } else {
            loadingView.setVisibility(View.GONE);
            submitButton.setEnabled(true);
            if (animation != null) {
                // clearAnimation stops the rotation started by the last show call.
                loadingView.clearAnimation();
            }
        }
    }

    @Override
    protected void initData() {

        codeLayout = (RelativeLayout) findViewById(R.id.frag_reset_code_relative);
        validateLayout = (LinearLayout) findViewById(R.id.frag_resetpwd_validate_ll);
        mobileText = (TextView) this.findViewById(R.id.frag_resetpwd_mobile);
        validateText = (TextView) this.findViewById(R.id.frag_resetpwd_validate);

        mobileText.setText("已向" + BaseFragment.maskPhone(mobile) + "发送短信验证码");

        codeEdit = (EditText) this.findViewById(R.id.frag_resetpwd_code);
        passwordEdit = (EditText) this.findViewById(R.id.frag_resetpwd_pass);
        resendButton = (Button) this.findViewById(R.id.frag_resetpwd_resend);
        submitButton = (Button) this.findViewById(R.id.frag_resetpwd_submit);
        loadingView = (ImageView) this.findViewById(R.id.frag_resetpwd_loading_iv);

        submitButton.setOnClickListener(new ResetPasswordSubmitClick(this));
        // Created with 60000 ms and 1000 ms and started at once; resend stays disabled meanwhile.
        CountDownTimer countDownTimer = new ResetPasswordCountdownTimer(this, 60000, 1000);
        countDownTimer.start();

        resendButton.setEnabled(false);

        resendButton.setOnClickListener(new ResetPasswordSendCodeClick(this, countDownTimer));
        passwordEdit.addTextChangedListener(new PasswordStrengthWatcher(this));

        if (presenter == null) {
            presenter = new LoginPresenter(this);
            setCallback(presenter);
        }
        // Opening the screen sends the SMS code immediately, so the tip text set above describes a
        // request already under way.
        presenter.sendSmsCode(mobile);

    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        mobile = extras.getString("mobile");
        // getInt returns 0 when the key is missing, and submitPassword then calls neither
        // presenter method.
        mode = extras.getInt("mode");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because passwordEdit is only assigned in initData.
        if (passwordEdit != null) {
            passwordEdit.requestFocus();
            showKeyboardDelay(passwordEdit);
        }
    }
}
