/*
 * Network callback for the global search request that feeds results back into
 * GlobalSearchFragment. On failure it toasts a network error and, if the fragment is visible,
 * switches the multi-state view back to content so the loading state does not stay on screen. On
 * success it stores the result array and key on the fragment and signals the fragment's handler; a
 * response without data shows its own error message instead.
 */
package cn.torvarex.home;

import android.content.Context;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;
import cn.torvarex.widget.MultiStateView;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class GlobalSearchCallback extends ResponseCallback<JSONObject> {
    final GlobalSearchFragment fragment;

    GlobalSearchCallback(GlobalSearchFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        UMApp.getInstance().showToast(this.fragment.getString(R.string.error_net));
        if (this.fragment.isVisibleToUser()) {
            this.fragment._multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
        }
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        try {
            // Content state is restored first, whether or not the response carries data.
            this.fragment._multiStateView.setViewState(MultiStateView.ViewState.CONTENT);
            if (response.isSuccessfulAndHasData()) {
                JSONObject data = response.getData();
                this.fragment.results = data.optJSONArray("result");
                this.fragment.keyword = data.optString("key");
                // Both fields are assigned before the message goes out, so whatever the handler
                // does on this code sees the new values.
                this.fragment.handler.sendEmptyMessage(650);
                return;
            }
            response.showErrorMsg();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
