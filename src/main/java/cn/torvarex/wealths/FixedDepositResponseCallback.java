/*
 * Completes the fixed-deposit add request. A failure closes the loading dialog and shows an error
 * toast. A successful reply opens wealth page 4 and finishes the screen, and a reply with an error
 * status shows its own message.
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

class FixedDepositResponseCallback extends ResponseCallback<JSONObject> {
    final CreateFixedDepositFragment fragment;

    FixedDepositResponseCallback(CreateFixedDepositFragment createFixedDepositFragment, Context mContext) {
        super(mContext);
        fragment = createFixedDepositFragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        // A hidden screen gets no dialog update and no toast.
        if (!fragment.isVisibleToUser()) {
            return;
        }
        fragment.updateLoadingDialog(0, "");
        UMApp.getInstance().showToast(fragment.getString(R.string.error_addwealth));
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> result) {
        super.onResponseSucess(result);
        if (fragment.isVisibleToUser()) {
            fragment.updateLoadingDialog(0, "");
        }
        // Navigation runs even when the screen is hidden; only the loading dialog update depends
        // on visibility.
        if (result.isSuccessful()) {
            fragment.openWealthPage(4);
            Navigator.finish(fragment);
        } else {
            result.showErrorMsg();
        }
    }
}
