/*
 * A password change screen. handleArguments sets the layout, which the findViewById calls in
 * initView and initData need. Pressing the title bar's "确定" goes through
 * PwdModifyTitleBarListener. Typing feeds PasswordStrengthWatcher, which is handed this activity.
 * submitPassword checks the input and then sends the change asynchronously.
 */
package cn.torvarex.scene.setting;

import android.os.Bundle;
import android.os.Message;
import android.text.TextUtils;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.api.UserApi;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.widget.UMTitleBar;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class SettingPwdModifyFragment extends BaseFragmentActivity {

    EditText passwordEdit;
    LinearLayout validateLayout;
    TextView validateText;
    /**
     * These fields are package-private, so same-package helpers such as the strength watcher can
     * read and write them directly; the array has four colour slots.
     */
    int[] indicatorColors = new int[4];

    /**
     * The input is trimmed before it is checked. Blank or whitespace-only text gets the
     * empty-password toast, "abc12" gets the under-6 toast, and "abc123" is sent. The loading
     * indicator and keyboard hiding happen only on the path that sends a request.
     */
    public void submitPassword() {
        String pwd = passwordEdit.getText().toString().trim();
        if (TextUtils.isEmpty(pwd)) {
            UMApp.getInstance().showToast("密码不能为空");
        } else if (pwd.length() < 6) {
            UMApp.getInstance().showToast("密码小于6位");
        } else {
            showLoading("loading...");
            hideKeyboard(this, passwordEdit);
            UserApi api = RetrofitFactory.createServiceWithoutToken(UserApi.class);
            // Only the uid and the new password are sent; the result goes to PwdModifyCallback.
            Call<ResponseBody> call = api.changePassword(userState.getUid(), pwd);
            call.enqueue(new PwdModifyCallback(this, this));
        }

    }
    @Override
    protected void initView() {
        titleBar = (UMTitleBar) findViewById(R.id.frag_setting_pwd_modify_nav);
        titleBar.setLeftArrow();
        titleBar.setTitle(getResources().getString(R.string.title_setting_pwd_modify));
        titleBar.setRightText("确定");
        titleBar.setListener(new PwdModifyTitleBarListener(this));
    }

    @Override
    protected void handleArguments(Bundle arguments) {
        super.handleArguments(arguments);
        // The layout is inflated here rather than in initView, because initView begins by looking
        // up the title bar in it.
        setContentView(R.layout.frag_setting_pwd_modify);
    }

    @Override
    protected void onResponse(UMResponse response) {
    }

    @Override
    protected void onHandleMessage(Message msg) {
    	
    }
    
    @Override
    protected void initData() {
        passwordEdit = (EditText) findViewById(R.id.frag_setting_pwd_modify_edit);
        validateLayout = (LinearLayout) findViewById(R.id.frag_setting_pwd_modify_validate_ll);
        validateText = (TextView) findViewById(R.id.frag_setting_pwd_modify_validate);
        passwordEdit.addTextChangedListener(new PasswordStrengthWatcher(this));
    }

    @Override
    protected void onRefresh() {
    	
    }
    
    @Override
    protected void onReload() {
    	
    }

    @Override
    public void onResume() {
        super.onResume();
        // The null guard skips focusing when the views were never bound; otherwise focus moves to
        // the field and the keyboard is shown after a delay.
        if (passwordEdit != null) {
            passwordEdit.requestFocus();
            showKeyboardDelay(passwordEdit);
        }
    }

}
