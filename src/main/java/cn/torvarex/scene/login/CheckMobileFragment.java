/*
 * First login step: the user types a mobile number and ticks the agreement to enable next, or
 * starts Weixin authorisation instead. handleArguments sets the layout that initView and initData
 * search with findViewById, and initData also creates a LoginPresenter and registers it as the
 * callback. The presenter's answer arrives in onRefresh, whose first item, a Boolean, selects
 * UserLoginFragment (true) or ResetPasswordFragment in register mode 2 (false), both handed the
 * mobile field. Server messages arrive in onResponse, which toasts them and re-enables next.
 */
package cn.torvarex.scene.login;

import android.graphics.Color;
import android.os.Bundle;
import android.os.Message;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.method.LinkMovementMethod;
import android.text.style.BackgroundColorSpan;
import android.text.style.ClickableSpan;
import android.text.style.ForegroundColorSpan;
import android.text.style.UnderlineSpan;
import android.view.View;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.EventLogger;
import cn.torvarex.util.UrlBuilder;
import cn.torvarex.widget.UMTitleBar;

import com.tencent.mm.sdk.openapi.IWXAPI;
import com.tencent.mm.sdk.openapi.SendAuth;

public class CheckMobileFragment extends BaseFragmentActivity {

    EditText mobileEdit;
    Button nextButton;
    LoginPresenter checkPresenter;
    private TextView tipsView;
    private SpannableString agreementText;

    CheckBox agreeCheckBox;
    /**
     * Forwarded in the bundle by both openRegister and openUserLogin.
     */
    String mobile;

    public boolean loginWithWeixin() {

        // Sends a Weixin SendAuth request with the user-info scope. The authorisation result is
        // not handled here, and the method returns true regardless.
        IWXAPI wxApi = UMApp.getInstance().getWxApi();
        SendAuth.Req req = new SendAuth.Req();
        req.scope = "snsapi_userinfo";
        req.state = "ixvevel";
        wxApi.sendReq(req);
        EventLogger.logEvent(5, this);
        return true;
    }

    protected void openRegister() {

        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        // Mode 2 makes ResetPasswordFragment register a new account instead of resetting a
        // password.
        bundle.putInt("mode", 2);
        Navigator.navigateTo(this, ResetPasswordFragment.class, bundle);

    }

    protected void openUserLogin() {
        Bundle bundle = new Bundle();
        bundle.putString("mobile", mobile);
        Navigator.navigateTo(this, UserLoginFragment.class, bundle);
    }

    @Override
    protected void initView() {
        titleBar = (UMTitleBar) this.findViewById(R.id.frag_checkmobile_nav);
        titleBar.setTitleBarColor(Color.TRANSPARENT);
        titleBar.setTitle("登  录");
        titleBar.setLeftArrow();
        titleBar.setListener(new CheckMobileTitleListener(this));
    }

    @Override
    protected void handleArguments(Bundle savedInstanceState) {
        super.handleArguments(savedInstanceState);
        setContentView(R.layout.frag_checkmobile);
    }

    @Override
    protected void onHandleMessage(Message msg) {


    }

    @Override
    protected void onResponse(UMResponse mum) {
        UMApp.getInstance().showToast("" + mum.getMsg());
        nextButton.setEnabled(true);
    }

    @Override
    protected void onRefresh() {
        // Results that arrive while the screen is not visible are dropped without navigating.
        if (!isVisibleToUser()) {
            return;
        }

        if (checkPresenter != null && checkPresenter.getItems() != null) {
            nextButton.setEnabled(true);
            Object valid = checkPresenter.getItems().get(0);
            // A null first item leaves the screen where it is.
            if (valid != null) {
                if (!(Boolean) valid) {
                    openRegister();
                } else {
                    openUserLogin();
                }
            }
        }

    }

    public void openWebPage(String partPath, String title) {
        Navigator.openWebPage(this, UrlBuilder.buildUrl(partPath), title);
    }

    @Override
    protected void onReload() {
    }

    @Override
    protected void initData() {

        mobileEdit = (EditText) this.findViewById(R.id.frag_checkmobile_mobileedit);
        agreeCheckBox = (CheckBox) this.findViewById(R.id.frag_checkmobile_checkbox);
        agreeCheckBox.setOnCheckedChangeListener(new CheckMobileCheckedListener(this));
        mobileEdit = (EditText) this.findViewById(R.id.frag_checkmobile_mobileedit);
        agreeCheckBox = (CheckBox) this.findViewById(R.id.frag_checkmobile_checkbox);
        nextButton = (Button) this.findViewById(R.id.frag_checkmobile_nextbtn);
        //微信登录
        findViewById(R.id.weixin_login_rl).setOnClickListener(new CheckMobileWechatClick(this));

        tipsView = (TextView) this.findViewById(R.id.frag_checkmobile_tips);
        // The text is 19 characters long. Offsets 7 to 11 cover the four characters inside the
        // first pair of brackets, and 14 to 18 cover the four inside the second, so the brackets
        // themselves stay unstyled and not clickable.
        agreementText = new SpannableString("已阅读并同意《用户协议》及《隐私声明》");
        agreementText.setSpan(new UnderlineSpan(), 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new UserAgreementSpan(), 7, 11, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new UnderlineSpan(), 14, agreementText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new PrivacyPolicySpan(), 14, agreementText.length() - 1, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new BackgroundColorSpan(this.getResources().getColor(R.color.title_gap)), 0, agreementText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        agreementText.setSpan(new ForegroundColorSpan(this.getResources().getColor(R.color.text_color_item_no_deep)), 0, agreementText.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        tipsView.setText(agreementText);
        // LinkMovementMethod lets the ClickableSpans receive taps; without it the links render but
        // do nothing.
        tipsView.setMovementMethod(LinkMovementMethod.getInstance());
        nextButton.setOnClickListener(new CheckMobileNextClick(this));
        // The null check keeps a repeated initData call from creating and registering a second
        // presenter.
        if (checkPresenter == null) {
            checkPresenter = new LoginPresenter(this);
            setCallback(checkPresenter);
        }

        mobileEdit.addTextChangedListener(new MobileInputWatcher(this));

    }

    @Override
    public void onResume() {
        super.onResume();
        updateLoadingDialog(0, "");
    }

    /**
     * Clickable span over the first bracketed title. It opens the agreement page through
     * openWebPage, which builds the full URL with UrlBuilder.
     */
    class UserAgreementSpan extends ClickableSpan {

        @Override
        public void onClick(View v) {
            openWebPage("http://www.app.example/readme.html", "用户服务协议");
        }
    }

    /**
     * Works like UserAgreementSpan, but for the privacy statement over the second bracketed title.
     */
    class PrivacyPolicySpan extends ClickableSpan {

        @Override
        public void onClick(View v) {
            openWebPage("http://www.app.example/privacy.html", "隐私声明");
        }
    }
}
