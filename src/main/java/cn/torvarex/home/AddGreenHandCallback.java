/*
 * Handles the reply to the request started by AddGreenHandClickListener. On either outcome it
 * first clears the fragment's loading dialog, then shows a toast. A successful reply also
 * refreshes user info through submitUserInfo and closes the page with Navigator.finishPage.
 */
package cn.torvarex.home;

import android.text.TextUtils;

import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class AddGreenHandCallback extends ResponseCallback<JSONObject> {
    final AddGreenHandClickListener listener;

    AddGreenHandCallback(AddGreenHandClickListener listener) {
        this.listener = listener;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        // The dialog is only touched while the fragment is visible, but the toast below appears
        // either way.
        if (listener.fragment.isVisibleToUser()) {
            listener.fragment.updateLoadingDialog(0, "");
        }
        UMApp.getInstance().showToast("添加异常");
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        if (listener.fragment.isVisibleToUser()) {
            listener.fragment.updateLoadingDialog(0, "");
        }
        if (response.isSuccessful()) {
            UMApp.getInstance().showToast("添加成功");
            UMApp.getInstance().submitUserInfo();
            Navigator.finishPage(listener.fragment, 0);
        } else {
            // An empty or null message falls back to the bare failure toast; otherwise the server
            // message is appended after a colon.
            if (TextUtils.isEmpty(response.getMsg())) {
                UMApp.getInstance().showToast("添加异常");
            } else {
                UMApp.getInstance().showToast("添加异常:" + response.getMsg());
            }
        }
    }
}
