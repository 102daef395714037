/*
 * Receives the fund record list requested by TransactionListLoader.loadBuyRecords and hands it to
 * the loader for parsing.
 */
package cn.torvarex.wealths.detail.transaction;

import android.content.Context;

import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;

class LoadListCallback extends ResponseCallback<JSONArray> {
	
	final TransactionListLoader presenter;
	
	LoadListCallback(TransactionListLoader presenter, Context context) {
		super(context);
		this.presenter = presenter;
	}

	@Override
	public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
		super.onResponseFailure(call, t);
		// A network failure is reported through the loader with no response attached.
		presenter.onFailure(null);
	}

	@Override
	public void onResponseSucess(UMResponse<JSONArray> response) {
		super.onResponseSucess(response);
		// Type 2 is stamped on every parsed item, so the row widget prints these amounts with two
		// decimals.
		presenter.handleListResponse(response, 2);
	}

}
