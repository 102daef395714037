/*
 * Reports the outcome of a request by toast. A successful response gives a fixed message saying
 * the reminder was sent, an unsuccessful one gives the response's own error message, and a request
 * failure gives the error_addwealth string.
 */
package cn.torvarex.wealths.detail;

import android.content.Context;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class ReminderResponseCallback extends ResponseCallback<JSONObject> {
    final DetailBorrowWidget widget;

    ReminderResponseCallback(DetailBorrowWidget widget, Context context) {
        super(context);
        this.widget = widget;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        // The base class handles the failure first, then the toast is shown.
        super.onResponseFailure(call, t);
        UMApp.getInstance().showToast(widget.getResources().getString(R.string.error_addwealth));
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        // A delivered response can still carry an unsuccessful result, so success is checked again
        // here.
        if (response.isSuccessful()) {
            UMApp.getInstance().showToast("发送提醒成功");
        } else {
            response.showErrorMsg();
        }
    }
}
