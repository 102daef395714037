/*
 * Passes a network response that carries a JSON array to the transaction list loader. Each outcome
 * first runs the base ResponseCallback handling and then forwards to the loader.
 */
package cn.torvarex.wealths.detail.transaction;

import android.content.Context;

import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;

class TransactionArrayCallback extends ResponseCallback<JSONArray> {
    final TransactionListLoader presenter;

    TransactionArrayCallback(TransactionListLoader presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        // The loader gets null here, so a transport failure reaches onFailure with no response
        // object.
        presenter.onFailure(null);
    }

    @Override public void onResponseSucess(UMResponse<JSONArray> object) {
        super.onResponseSucess(object);
        // The fixed 9 goes to handleListResponse unchanged with the response.
        presenter.handleListResponse(object, 9);
    }
}
