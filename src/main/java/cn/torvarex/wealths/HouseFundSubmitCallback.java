/*
 * Finishes a custom house fund submit for the activity, with the base callback running first in
 * both paths. On failure, the loading dialog is closed and the add-wealth error toast is shown,
 * both only while the activity is visible. On success, the dialog is closed when visible, and then
 * the activity either opens wealth page 14 and finishes, or shows the response's error message.
 */
package cn.torvarex.wealths;

import android.content.Context;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

import cn.torvarex.net.ResponseCallback;

/**
 * Callback for creating custom house fund
 */
class HouseFundSubmitCallback extends ResponseCallback<JSONObject> {
    /**
     * Unlike the credit card callback, a failure does not call showAddError.
     */
    final CreateCustomHouseFundActivity activity;

    HouseFundSubmitCallback(CreateCustomHouseFundActivity createCustomHouseFundActivity, Context context) {
        super(context);
        this.activity = createCustomHouseFundActivity;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        if (this.activity.isVisibleToUser()) {
            this.activity.updateLoadingDialog(0,"");
            // The toast is skipped when the activity is not visible, together with the dialog
            // update.
            UMApp.getInstance().showToast(this.activity.getString(R.string.error_addwealth));
        }
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> umResponse) {
        super.onResponseSucess(umResponse);
        if (this.activity.isVisibleToUser()) {
            this.activity.updateLoadingDialog(0,"");
        }
        if (umResponse.isSuccessful()) {
            this.activity.openWealthPage(14);
            Navigator.finish(this.activity);
            // The return keeps showErrorMsg off the success path.
            return;
        }
        umResponse.showErrorMsg();
    }
}
