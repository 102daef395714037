/*
 * Follows the same steps as the auth code callback. The base callback runs first, and a failure
 * also calls resetForRetry. In both paths the loading dialog is closed and submit is disabled
 * unless the fragment is finishing.
 */
package cn.torvarex.wealths;

import android.content.Context;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

import cn.torvarex.net.ResponseCallback;

class BankCardResponseCallback extends ResponseCallback<JSONObject> {
    final CreateBankCardAccountFragment fragment;

    BankCardResponseCallback(CreateBankCardAccountFragment fragment, Context context){
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        // Unlike the UI updates below, this reset does not depend on whether the fragment is
        // finishing.
        this.fragment.resetForRetry();
        if (!this.fragment.isFinishing()) {
            this.fragment.setSubmitEnabled(false);
            this.fragment.updateLoadingDialog(0,"");
        }
    }

    @Override
    public void onResponseSucess(String responseString) {
        super.onResponseSucess(responseString);
        if (!this.fragment.isFinishing()) {
            this.fragment.setSubmitEnabled(false);
            this.fragment.updateLoadingDialog(0,"");
        }
        // The response string is handed on whether or not the fragment is finishing.
        fragment.handleSubmitResponse(responseString);
    }
}
