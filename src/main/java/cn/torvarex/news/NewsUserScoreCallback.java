/*
 * Copies score and level from a reply into the user held by a NewsFragment's userState, and clears
 * the fragment's loading dialog on network failure.
 */
package cn.torvarex.news;

import android.content.Context;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class NewsUserScoreCallback extends ResponseCallback<JSONObject> {

    final NewsFragment fragment;

    NewsUserScoreCallback(NewsFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable error) {
        super.onResponseFailure(call, error);
        fragment.updateLoadingDialog(0, "");
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        if (response.isSuccessfulAndHasData()) {
            JSONObject re = response.getData();
            // The values are applied only when a user is held and the reply has a "user" key; a
            // missing score or level field becomes 0.
            if (fragment.userState.user != null && re.has("user")) {
                JSONObject user = re.optJSONObject("user");
                fragment.userState.user.score = user.optInt("score", 0);
                fragment.userState.user.level = user.optInt("level", 0);
            }
        } else {
            // Status 11 gets its own short toast instead of the reply's own error message.
            if (response.getStatus() == 11) {
                UMApp.getInstance().showToast("已get");
            } else {
                response.showErrorMsg();
            }
        }
    }
}
