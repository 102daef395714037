/*
 * Login response handler. When the response succeeds and carries data, it parses the JSON into a
 * KPUser, stores it in the activity's userState, and broadcasts "com.login_user" to listeners.
 * Otherwise it shows a login-error toast.
 */
package cn.torvarex.framework;

import android.content.Intent;

import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;
import cn.torvarex.util.BroadcastHelper;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class LoginCallback extends ResponseCallback<JSONObject> {
    final BaseFragmentActivity activity;

    LoginCallback(BaseFragmentActivity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        // A successful status without data takes the error path, and the stored user is left
        // unchanged.
        if (response.isSuccessfulAndHasData()) {
            JSONObject data = response.getData();
            KPUser u = new KPUser();
            u.parseJson(data);
            activity.userState.user = u;
            BroadcastHelper.getInstance().sendBroadcast(new Intent("com.login_user"));
        } else {
            UMApp.getInstance().showToast("登录异常");
        }
    }
}
