/*
 * Handles the password-change response. Both paths first call updateLoadingDialog(0, ""); after
 * that, a success returns from the screen and anything else shows an error.
 */
package cn.torvarex.scene.setting;

import android.content.Context;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * @description modify pass
 */
class PwdModifyCallback extends ResponseCallback<JSONObject> {
    final SettingPwdModifyFragment fragment;

    PwdModifyCallback(SettingPwdModifyFragment settingPwdModifyFragment, Context context) {
        super(context);
        this.fragment = settingPwdModifyFragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        // A transport failure also shows the network error string from resources, after the base
        // callback has run.
        fragment.updateLoadingDialog(0, "");
        UMApp.getInstance().showToast(fragment.getString(R.string.error_net));
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> response_pwdmodify) {
        super.onResponseSucess(response_pwdmodify);
        try {

            // The dialog update comes before the result check, so it runs on success and on a
            // server error alike. Exceptions here are only printed.
            fragment.updateLoadingDialog(0, "");

            if (response_pwdmodify.isSuccessful()) {
                fragment.back();
            } else {
                response_pwdmodify.showErrorMsg();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
