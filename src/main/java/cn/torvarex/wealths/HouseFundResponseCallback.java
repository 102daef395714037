/*
 * Completes the house-fund add request, clearing the screen's loading state and loading dialog
 * before acting on the reply. Success opens wealth page 14 and finishes the screen; an error reply
 * shows its own message, and a network failure shows a toast.
 */
package cn.torvarex.wealths;

import android.content.Context;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class HouseFundResponseCallback extends ResponseCallback<JSONObject> {
    final CreateHouseFundFragment fragment;

    HouseFundResponseCallback(CreateHouseFundFragment createHouseFundFragment, Context mContext) {
        super(mContext);
        fragment = createHouseFundFragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        // A failure touches the UI only while the screen is visible.
        if (!fragment.isVisibleToUser()) {
            return;
        }
        fragment.setLoading(false);
        fragment.updateLoadingDialog(0, "");
        UMApp.getInstance().showToast(fragment.getString(R.string.error_net));
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> result) {
        super.onResponseSucess(result);
        // Success checks isFinishing rather than visibility, so a screen in the background still
        // has its loading state cleared.
        if (!fragment.isFinishing()) {
            fragment.setLoading(false);
            fragment.updateLoadingDialog(0, "");
        }
        if (result.isSuccessful()) {
            fragment.openWealthPage(14);
            Navigator.finish(fragment);
        } else {
            result.showErrorMsg();
        }
    }
}
