/*
 * Collects a mailbox login for one mail provider and sends it as an encrypted registration
 * request. handleExtras parses the provider into mailItem and handleArguments sets the layout.
 * initView and initData read both, so they rely on those running first. validateInput checks and
 * encrypts the typed values, and submitLogin sends them with the current verifyCode and cookie.
 * The code dialog's listener fills verifyCode and calls submitLogin.
 */
package cn.torvarex.wealths.creadit;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.UMApp;
import cn.torvarex.framework.VerifyCodeDialog;
import cn.torvarex.modal.KPMailList;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.util.CryptoUtil;
import cn.torvarex.util.DensityUtil;
import cn.torvarex.util.EventLogger;
import cn.torvarex.util.PhoneValidator;
import cn.torvarex.widget.SpringScrollView;
import cn.torvarex.widget.UMTitleBar;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

// 添加资产--信用卡--自动添加, 进入到具体的Email 登录流程.
public class CreaditCardNewLoginFragment extends BaseFragmentActivity {
    /**
     * cookie and verifyCode are package-visible because VerifyDialogListener reads cookie and
     * writes verifyCode. validateInput resets both to "", so each new attempt starts without the
     * previous challenge.
     */
    String cookie = "";
    String verifyCode = "";
    // 用于显示验证码的dialog.
    VerifyCodeDialog verifyCodeDialog;
    private String encodedCode;
    private VerifyCodeDialog.OnVerifyCodeListener dialogListener =
            new VerifyDialogListener(this);
    private EditText nameEdit;
    EditText pwdEdit;
    private EditText codeEdit;
    // 控制需要验证码显示条件.
    private LinearLayout codeLayout;
    private ImageView codeBottomLine;
    private TextView nameSuffix;
    private KPMailList mailItem;
    String encodedEmail;
    private String encodedPassword;

    /**
     * Centers the window and sizes it from 500 by 450 design units through DensityUtil.scaleWidth.
     * A touch outside does not close this dialog.
     */
    private VerifyCodeDialog createVerifyDialog() {
        VerifyCodeDialog verifyCodeDialog =
                new VerifyCodeDialog(this, R.style.MyDialog);
        Window window = verifyCodeDialog.getWindow();
        if (window != null) {
            WindowManager.LayoutParams lp = window.getAttributes();
            lp.gravity = Gravity.CENTER;
            lp.width = DensityUtil.scaleWidth(500.0F);
            lp.height = DensityUtil.scaleWidth(450.0F);
            verifyCodeDialog.getWindow().setAttributes(lp);
        }
        verifyCodeDialog.setCanceledOnTouchOutside(false);
        return verifyCodeDialog;
    }

    void setLoading(final boolean loading) {

    }

    /**
     * Does nothing while no dialog exists. Otherwise it starts a CreaditAuthCodeRequest on a new
     * thread with the given cookie.
     */
    void runVerifyCodeTask(String cookie) {
        if (verifyCodeDialog != null) {
            new Thread(new CreaditAuthCodeRequest(this, cookie)).start();
        }
    }

    protected void configureMailFields() {
        switch (mailItem.type) {
            case 0:
            default:
                codeLayout.setVisibility(View.GONE);
                codeBottomLine.setVisibility(View.GONE);
                break;
            case 1:
                codeLayout.setVisibility(View.VISIBLE);
                codeBottomLine.setVisibility(View.VISIBLE);
                break;
            case 2:
                codeLayout.setVisibility(View.GONE);
                codeBottomLine.setVisibility(View.GONE);
                break;
        }

        if (TextUtils.isEmpty(mailItem.code) || "other".equals(mailItem.code)) {
            nameSuffix.setVisibility(View.GONE);
        } else {
            nameSuffix.setText("@" + mailItem.code);
            nameSuffix.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Sends the registration with the values prepared by validateInput plus the current
     * verifyCode; the result arrives in CreaditLoginResponseCallback.
     */
    public void submitLogin() {
        // 直接进行登录请求.
        EventLogger.logEvent(4, this);
        if (TextUtils.isEmpty(cookie)) {
            cookie = "";
        }
        // The loading indicator appears only while the screen is visible, but the request is sent
        // either way.
        if (isVisibleToUser()) {
            setLoading(true);
            showLoading("");
        }


        ApiService apiService = RetrofitFactory.createService(ApiService.class, cookie);
        Call<ResponseBody> call = apiService.registerEmailAccount(userState.getUid(),
                encodedEmail, encodedPassword, encodedCode, verifyCode);
        call.enqueue(new CreaditLoginResponseCallback(this, this));
    }

    public void clearCookie() {
        cookie = "";
    }

    @Override
    protected void onRestart() {
        super.onRestart();
        // After a restart, a later submit goes out with an empty cookie.
        cookie = "";
    }


    @Override
    public void onResume() {
        super.onResume();
        if (nameEdit != null) {
            nameEdit.requestFocus();
            showKeyboardDelay(nameEdit);
        }
    }

    public boolean validateInput() {
        boolean result = false;
        String name = nameEdit.getText().toString().trim();
        String pwd = pwdEdit.getText().toString();
        String code = codeEdit.getText().toString();
        verifyCode = "";
        cookie = "";
        if (TextUtils.isEmpty(name)) {
            UMApp.getInstance().showToast("邮箱不能为空");
        } else if (TextUtils.isEmpty(pwd)) {
            UMApp.getInstance().showToast("密码不能为空");
        } else {
            if (!TextUtils.isEmpty(mailItem.code) && !"other".equals(mailItem.code)) {
                name = name + "@" + mailItem.code;
            }
            if (!PhoneValidator.isEmail(name)) {
                UMApp.getInstance().showToast("邮箱格式不正确");
            } else {
                result = true;
                // Email, password and the optional code are each passed through
                // CryptoUtil.encryptAes before submitLogin uses them.
                this.encodedEmail = CryptoUtil.encryptAes(name);
                this.encodedPassword = CryptoUtil.encryptAes(pwd);
                encodedCode = "";
                if (!TextUtils.isEmpty(code)) {
                    encodedCode = CryptoUtil.encryptAes(code);
                }
            }
        }
        return result;
    }

    @Override
    protected void initView() {
        titleBar = (UMTitleBar) findViewById(R.id.frag_creadit_new_login_nav);
        // The title shows the provider alias, and the title bar's actions go to
        // CreaditLoginCallback.
        titleBar.setTitle("" + mailItem.alias);
        titleBar.setLeftArrow();
        titleBar.setRightText("确定");
        titleBar.setListener(new CreaditLoginCallback(this));
    }

    @Override
    protected void handleArguments(final Bundle args) {
        super.handleArguments(args);
        // The layout is set here, before initView and initData look up views in it.
        setContentView(R.layout.frag_creadit_new_login);
    }

    @Override
    protected void onHandleMessage(final Message msg) {

    }

    @Override
    protected void onResponse(final UMResponse response) {
        // A null response shows the fixed failure toast; otherwise the server's message is shown.
        if (response != null) {
            UMApp.getInstance().showToast("" + response.getMsg());
        } else {
            UMApp.getInstance().showToast("添加失败");
        }
    }

    @Override
    protected void initData() {
        SpringScrollView scrollView = (SpringScrollView) findViewById(R.id.mScrollView);
        scrollView.setFillViewport(true);
        codeLayout = (LinearLayout) findViewById(R.id.frag_creadit_new_login_code_linear);
        nameEdit = (EditText) findViewById(R.id.frag_creadit_new_login_name_edit);
        pwdEdit = (EditText) findViewById(R.id.frag_creadit_new_login_pwd_edit);
        codeEdit = (EditText) findViewById(R.id.frag_creadit_new_login_code_edit);

        codeBottomLine = (ImageView) findViewById(R.id.frag_creadit_new_login_code_bottom_line);
        nameSuffix = (TextView) findViewById(R.id.frag_creadit_new_login_name_edit_suffix);

        // 特殊化QQ 的邮箱请求.
        if (!TextUtils.isEmpty(mailItem.alias) && mailItem.alias.contains("QQ")) {
            pwdEdit.setHint("请输入QQ密码");
        }

        // showVerifyDialog and runVerifyCodeTask do nothing until this dialog exists.
        verifyCodeDialog = createVerifyDialog();

        configureMailFields();
    }

    @Override
    protected void handleExtras(final Bundle extras) {
        super.handleExtras(extras);
        // A fresh KPMailList is kept even when the extra is missing or not valid JSON. The parse
        // error is only printed, so the screen opens with the default provider values.
        mailItem = new KPMailList();
        try {
            String json = extras.getString("json");
            if (!TextUtils.isEmpty(json)) {
                mailItem.parseJson(new JSONObject(json));
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onRefresh() {

    }

    @Override
    protected void onReload() {

    }

    public void showVerifyDialog(final String cookie) {
        // Runs only while the screen is visible and the dialog exists. An open dialog is dismissed
        // first, then a new code request starts with the given cookie and the dialog is shown
        // again with the shared listener.
        if (isVisibleToUser() && verifyCodeDialog != null) {
            if (verifyCodeDialog.isShowing()) {
                verifyCodeDialog.dismiss();
            }
            this.runVerifyCodeTask(cookie);
            verifyCodeDialog.setVerifyListener(dialogListener);
            verifyCodeDialog.show();
        }
    }
}
