/*
 * Second step of the WeChat login. It keeps the tokens from the first step, reads nickname and
 * headimgurl from the raw user-info response, and passes them with the tokens to
 * submitWeixinLogin.
 */
package cn.torvarex.framework;

import org.json.JSONObject;

import cn.torvarex.net.ResponseCallback;

class WechatUserInfoCallback extends ResponseCallback<JSONObject> {
    final BaseFragmentActivity activity;
    private final String accessToken;
    private final String openId;
    private final String refreshToken;

    WechatUserInfoCallback(BaseFragmentActivity baseFragmentActivity, String accessToken, String openId, String refreshToken) {
        this.activity = baseFragmentActivity;
        this.accessToken = accessToken;
        this.openId = openId;
        this.refreshToken = refreshToken;
    }

    @Override
    public void onResponseSucess(String response) {
        try {
            JSONObject jsonResponse = new JSONObject(response);
            String nickname = jsonResponse.optString("nickname");
            String headimgurl = jsonResponse.optString("headimgurl");
            activity.submitWeixinLogin(accessToken, openId, refreshToken, nickname, headimgurl);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
