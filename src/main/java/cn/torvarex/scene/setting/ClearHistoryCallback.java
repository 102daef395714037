/*
 * Handles the server reply to a clear-history request for WealthHistoryManageFragment, tying the
 * result back to that fragment's record list.
 */
package cn.torvarex.scene.setting;

import android.content.Context;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

/**
 * On success shows a toast and calls fragment.loadRecords(); otherwise shows the server
 * error message.
 */
class ClearHistoryCallback extends ResponseCallback<Object> {

    final WealthHistoryManageFragment fragment;

    ClearHistoryCallback(WealthHistoryManageFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponseSucess(UMResponse<Object> umResponse) {
        // Calling super first keeps the base ResponseCallback handling for every reply before this
        // class branches on the outcome.
        super.onResponseSucess(umResponse);
        if (umResponse.isSuccessful()) {
            UMApp.getInstance().showToast("清除成功");
            fragment.loadRecords();
        } else {
            umResponse.showErrorMsg();
        }
    }
}
