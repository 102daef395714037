/*
 * Finishes a custom credit card submit. In both paths the base callback runs first, and the
 * loading dialog is closed only while the fragment is visible. A successful response opens wealth
 * page 8 and finishes the fragment, while an unsuccessful one shows the response's error message.
 */
package cn.torvarex.wealths;

import android.content.Context;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.UMResponse;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

import cn.torvarex.net.ResponseCallback;

class CreditCardSubmitCallback extends ResponseCallback<JSONObject> {
    final CreateCustomCreaditCardFragment fragment;

    CreditCardSubmitCallback(CreateCustomCreaditCardFragment createCustomCreaditCardFragment, Context context) {
        super(context);
        this.fragment = createCustomCreaditCardFragment;
    }

    /**
     * Calls showAddError first. The dialog is closed only while the fragment is visible.
     */
    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        this.fragment.showAddError();
        if (this.fragment.isVisibleToUser()) {
            this.fragment.updateLoadingDialog(0,"");
        }
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> umResponse) {
        super.onResponseSucess(umResponse);
        if (this.fragment.isVisibleToUser()) {
            this.fragment.updateLoadingDialog(0,"");
        }
        // A delivered response can still report failure, and in that case showAddError is not
        // called.
        if (umResponse.isSuccessful()) {
            this.fragment.openWealthPage(8);
            Navigator.finish(this.fragment);
        } else {
            umResponse.showErrorMsg();
        }
    }
}
