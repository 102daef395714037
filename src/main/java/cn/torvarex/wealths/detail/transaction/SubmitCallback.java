/*
 * Handles the server reply to a transaction submitted by RecordTransactionActivity. Both paths
 * close the loading dialog if the screen is visible. A network failure shows an error toast and
 * keeps the form open, while an answered call either returns its data to the caller or shows the
 * server's message.
 */
package cn.torvarex.wealths.detail.transaction;

import android.content.Context;
import android.content.Intent;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class SubmitCallback extends ResponseCallback<JSONObject> {
	
	final RecordTransactionActivity activity;

	SubmitCallback(RecordTransactionActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
		super.onResponseFailure(call, t);
		if (activity.isVisibleToUser()) {
			activity.updateLoadingDialog(0, "");
		}
		UMApp.getInstance().showToast(activity.getString(R.string.error_addwealth));
	}

	@Override
	public void onResponseSucess(UMResponse<JSONObject> response) {
		super.onResponseSucess(response);
		if (activity.isVisibleToUser()) {
			activity.updateLoadingDialog(0, "");
		}
		// Result code 1, with the reply data as a JSON string under "result", goes back to the
		// opening screen. The user profile is then refetched before the form closes.
		if (response.isSuccessful()) {
			Intent data = new Intent();
			data.putExtra("result", response.getData().toString());
			activity.setResult(1, data);
			UMApp.getInstance().fetchUserProfile();
			activity.back();
		} else {
			// A reply marked unsuccessful shows the server's message and leaves the form open, so
			// it can be submitted again.
			response.showErrorMsg();
		}
	}

}
