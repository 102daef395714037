/*
 * Handles the response to the user request from AnalysisFragment.loadUserInfo. On success with
 * data it parses a new KPUser, binds it, and then stores it as configManager.user, so later binds
 * compare against it. A failed request, an unsuccessful or empty response, or an exception while
 * parsing or binding falls back to initHandler, which rebinds the cached user.
 */
package cn.torvarex.scene.chart;

import android.content.Context;

import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class UserInfoCallback extends ResponseCallback<JSONObject> {
    final AnalysisFragment fragment;

    UserInfoCallback(AnalysisFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        fragment.initHandler();
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        try {
            if (response.isSuccessful() && response.getData() != null) {
                JSONObject jsonObject = response.getData();
                KPUser user = new KPUser();
                user.parseJson(jsonObject);
                fragment.bindUser(user);
                fragment.configManager.user = user;


            } else {
                fragment.initHandler();
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.initHandler();
        }
    }
}
