/*
 * Receives the server reply to a fund record deletion started by
 * TransactionListLoader.deleteBuyRecord. Both paths first close the loading dialog if the screen
 * is not finishing. A network failure is then passed on as the loader's network error response,
 * and any answered call goes to handleDeleteResponse together with the item being deleted.
 */
package cn.torvarex.wealths.detail.transaction;

import android.content.Context;

import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class DeleteCallback extends ResponseCallback<JSONObject> {
	
	final TransactionListLoader presenter;
	private final TransactionItem item;

	DeleteCallback(TransactionListLoader presenter, Context context, TransactionItem item) {
		super(context);
		this.presenter = presenter;
		this.item = item;
	}

	@Override
	public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
		super.onResponseFailure(call, t);
		if (presenter.activity != null && !presenter.activity.isFinishing()) {
			presenter.activity.updateLoadingDialog(0, "");
		}
		presenter.deliverResponse(presenter.networkErrorResponse());
	}

	@Override
	public void onResponseSucess(UMResponse<JSONObject> response) {
		super.onResponseSucess(response);
		if (presenter.activity != null && !presenter.activity.isFinishing()) {
			presenter.activity.updateLoadingDialog(0, "");
		}
		presenter.handleDeleteResponse(response, item);
	}

}
