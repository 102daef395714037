/*
 * Handles the response to a bank card request for the account fragment. The base callback runs
 * first. Then, unless the fragment is finishing, the loading dialog is closed and submit is set
 * disabled.
 */
package cn.torvarex.wealths;

import android.content.Context;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

import cn.torvarex.net.ResponseCallback;

class BankCardAuthCodeCallback extends ResponseCallback<JSONObject> {
    final CreateBankCardAccountFragment fragment;

    BankCardAuthCodeCallback(CreateBankCardAccountFragment fragment, Context context){
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        // resetForRetry runs on every failure, even when the fragment is finishing.
        this.fragment.resetForRetry();
        if (!this.fragment.isFinishing()) {
            this.fragment.setSubmitEnabled(false);
            this.fragment.updateLoadingDialog(0,"");
        }
    }

    @Override
    public void onResponseSucess(String responseString) {
        // On success the response string goes to handleSubmitResponse after the dialog update,
        // even when the fragment is finishing.
        super.onResponseSucess(responseString);
        if (!this.fragment.isFinishing()) {
            this.fragment.setSubmitEnabled(false);
            this.fragment.updateLoadingDialog(0,"");
        }
        fragment.handleSubmitResponse(responseString);
    }
}
