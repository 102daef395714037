/*
 * Handles the server reply to a request that clears the income details list. On success it shows a
 * completion toast and empties the fragment's adapter, if the adapter exists; any unsuccessful
 * reply shows an error toast instead.
 */
package cn.torvarex.scene.chart.income;

import android.content.Context;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

class ClearDataCallback extends ResponseCallback<Object> {
    final IncomeDetailsListFragment fragment;

    ClearDataCallback(IncomeDetailsListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponseSucess(UMResponse<Object> response) {
        super.onResponseSucess(response);
        if (response.isSuccessful()) {
            UMApp.getInstance().showToast("清除完成");
            if (this.fragment.adapter != null) {
                // The toast is already shown when the adapter is null, so only the list emptying
                // is skipped in that case.
                this.fragment.adapter.setItems(null, false);
                return;
            }
            return;
        }
        UMApp.getInstance().showToast("清除异常");
    }
}
