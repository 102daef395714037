/*
 * Handles the response to a wealth sort request. Both paths first call updateLoadingDialog(0, ""),
 * and a success also marks the order as sorted and leaves the screen.
 */
package cn.torvarex.scene.setting;

import android.content.Context;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

/**
 * @description sort
 */
class WealthSortCallback extends ResponseCallback<JSONObject> {
    final WealthSortFragment fragment;

    WealthSortCallback(WealthSortFragment wealthSortFragment, Context context) {
        super(context);
        this.fragment = wealthSortFragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        fragment.updateLoadingDialog(0, "");
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> response_sort) {
        super.onResponseSucess(response_sort);
        fragment.updateLoadingDialog(0, "");
        if (response_sort.isSuccessful()) {
            // The sorted flag is set only on success, and before back() runs. A server error
            // leaves it unchanged and shows the message instead.
            fragment.userState.sorted = true;
            UMApp.getInstance().showToast("排序成功");
            fragment.back();
        } else {
            response_sort.showErrorMsg();
        }
    }
}
