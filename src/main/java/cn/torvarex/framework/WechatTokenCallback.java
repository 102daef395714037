/*
 * Handles the raw WeChat token response by parsing it as JSON and passing access_token,
 * refresh_token and openid, in that order, to the activity's fetchWeixinUserInfo. Missing keys
 * arrive as empty strings from optString. On a network failure it shows the error_net toast.
 */
package cn.torvarex.framework;

import cn.ixvevel.app.assistant.R;

import okhttp3.ResponseBody;

import org.json.JSONException;
import org.json.JSONObject;

import retrofit2.Call;

import cn.torvarex.net.ResponseCallback;

class WechatTokenCallback extends ResponseCallback<JSONObject> {
    final BaseFragmentActivity activity;

    WechatTokenCallback(BaseFragmentActivity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        UMApp.getInstance().showToast(activity.getString(R.string.error_net));
    }

    @Override
    public void onResponseSucess(String response) {
        try {
            JSONObject jsonObj = new JSONObject(response);
            if (jsonObj != null) {
                String access_token = jsonObj.optString("access_token");
                String openid = jsonObj.optString("openid");
                String refresh_token = jsonObj.optString("refresh_token");
                activity.fetchWeixinUserInfo(access_token, refresh_token, openid);
            }
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }
}
