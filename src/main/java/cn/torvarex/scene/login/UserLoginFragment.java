/*
 * Password login for a mobile number passed in the extras. The masked number is shown, submitLogin
 * checks the network flag and password length, and loginWithPhone sends the request through a
 * LoginPresenter. A successful result in onRefresh stores the user, broadcasts com.login_user and
 * opens home, while errors are shown through the response's own showErrorMsg. openResetPassword
 * starts ResetPasswordFragment in mode 1 with the same number.
 */
package cn.torvarex.scene.login;

import cn.torvarex.framework.BaseFragment;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.Paint;
import android.os.Bundle;
import android.os.Message;
import android.widget.Button;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.AppConstants;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.BroadcastHelper;
import cn.torvarex.util.EventLogger;
import cn.torvarex.widget.UMTitleBar;

public class UserLoginFragment extends BaseFragmentActivity {

    private EditText passwordEdit;
    Button confirmButton;
    private String mobile;
    /**
     * Created and registered as the callback in initView.
     */
    private LoginPresenter presenter;

    protected void submitLogin() {
        String password = passwordEdit.getText().toString();
        if (!AppSettings.getInstance(UMApp.getInstance()).isEnabled) {
            UMApp.getInstance().showToast("网络连接不可用");
        } else if (password.isEmpty() || password.length() < 6) {
            UMApp.getInstance().showToast("密码有误");
        } else {
            loginWithPhone();
        }
    }

    protected void loginWithPhone() {
        // The event is logged before the request, whatever its outcome.
        EventLogger.logEvent(5, this);
        AppSettings appSettings = AppSettings.getInstance(UMApp.getInstance());
        String uid = appSettings.getUid();
        presenter.loginWithPhone(uid, mobile, passwordEdit.getText().toString());
    }

    protected void openResetPassword() {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        // Mode 1 makes ResetPasswordFragment reset the password for this number rather than
        // register.
        bundle.putInt("mode", 1);
        Navigator.navigateTo(this, ResetPasswordFragment.class, bundle);
    }

    protected void openCheckMobile() {
        // Passes no bundle, so the check screen gets no mobile number from here.
        Navigator.navigateTo(this, CheckMobileFragment.class, null);
    }

    @Override
    protected void initView() {
        titleBar = (UMTitleBar) this.findViewById(R.id.frag_login_nav);
        titleBar.setTitleBarColor(Color.TRANSPARENT);
        titleBar.setLeftArrow();

        titleBar.setTitle("输入密码");

        TextView changeNumber = (TextView) this.findViewById(R.id.frag_login_change);
        changeNumber.setOnClickListener(new UserLoginForgotClick(this));
        titleBar.setListener(new UserLoginTitleBarListener(this));
        if (presenter == null) {
            presenter = new LoginPresenter(this);
            setCallback(presenter);
        }

    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        super.handleArguments(savedInstanceState);
        setContentView(R.layout.frag_login);
    }

    @Override
    protected void onHandleMessage(Message msg) {

    }

    @Override
    protected void onResponse(UMResponse mum) {

        if (mum != null) {
            // Lets the response show its own error text instead of a toast built here.
            mum.showErrorMsg();
        }

    }

    @Override
    protected void onRefresh() {

        if (presenter != null) {
            // Exceptions while reading the result, such as a failed cast to KPUser, are printed
            // and the screen stays as it is.
            try {
                if (presenter.getItems() != null && presenter.getItems().size() > 0) {
                    KPUser kpUser = (KPUser) presenter.getItems().get(0);
                    if (kpUser != null && !isFinishing()) {
                        AppSettings appSettings = AppSettings.getInstance(UMApp.getInstance());
                        appSettings.user = kpUser;
                        BroadcastHelper.getInstance().sendBroadcast(new Intent("com.login_user"));
                        Navigator.navigateToHome(this);
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    @Override
    protected void onReload() {

    }

    @Override
    protected void initData() {

        confirmButton = (Button) findViewById(R.id.frag_login_confirm);
        TextView mobileText = (TextView) this.findViewById(R.id.frag_login_mobile);
        // Shows the number masked by BaseFragment.maskPhone, in the shared AppConstants typeface.
        mobileText.setText(BaseFragment.maskPhone(mobile));
        mobileText.setTypeface(AppConstants.typeface);
        passwordEdit = (EditText) this.findViewById(R.id.frag_login_password_edit);

        TextView forgetPassword = (TextView) this.findViewById(R.id.frag_login_forgetpwd);
        // setFlags replaces every paint flag, anti-aliasing included, so anti-aliasing is switched
        // back on in the next line.
        forgetPassword.getPaint().setFlags(Paint.UNDERLINE_TEXT_FLAG);
        forgetPassword.getPaint().setAntiAlias(true);
        // The forgot-password text uses UserLoginNextClick and the confirm button uses
        // UserLoginWechatClick; both receive this activity.
        forgetPassword.setOnClickListener(new UserLoginNextClick(this));
        confirmButton.setOnClickListener(new UserLoginWechatClick(this));

        passwordEdit.addTextChangedListener(new UserLoginPasswordWatcher(this));

    }

    @Override
    protected void handleExtras(Bundle extras) {
        super.handleExtras(extras);
        mobile = extras.getString("mobile");
    }

    @Override
    public void onResume() {
        super.onResume();
        // Guarded because passwordEdit is assigned only in initData. When it is set, it gets focus
        // and the keyboard is shown after a delay.
        if (passwordEdit != null) {
            passwordEdit.requestFocus();
            showKeyboardDelay(passwordEdit);
        }
    }
}
