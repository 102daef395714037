/*
 * Handles the reply to the HOUSELOAN post from submitRecord. A network failure shows the error_net
 * toast. A reply updates the loading dialog, then either opens wealth page 16 and closes the
 * screen or shows the server's error message.
 */
package cn.torvarex.wealths.houseloan;

import android.content.Context;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class LoanSubmitCallback extends ResponseCallback<JSONObject> {
    final CreateHouseLoanPostFragment fragment;

    LoanSubmitCallback(CreateHouseLoanPostFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        UMApp.getInstance().showToast(this.fragment.getResources().getString(R.string.error_net));
        // Same visibility check that submitRecord used before showing the loading dialog.
        if (this.fragment.isVisibleToUser()) {
            this.fragment.updateLoadingDialog(0, "");
        }

    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> uResponse) {
        super.onResponseSucess(uResponse);
        if (this.fragment.isVisibleToUser()) {
            this.fragment.updateLoadingDialog(0, "");
        }
        if (uResponse.isSuccessful()) {
            // 16 matches the type logged in submitRecord; the screen is finished only after that
            // page is opened.
            this.fragment.openWealthPage(16);
            Navigator.finish(this.fragment);
        } else {
            uResponse.showErrorMsg();
        }

    }
}
