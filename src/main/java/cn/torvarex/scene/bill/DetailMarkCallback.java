/*
 * Handles the reply to marking a bill as repaid or unpaid from the detail screen. On success it
 * refetches the user profile and toasts the result; otherwise it shows the response's error
 * message.
 */
package cn.torvarex.scene.bill;

import android.content.Context;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class DetailMarkCallback extends ResponseCallback<JSONObject> {
	final CreaditBillDetailFragment fragment;

	DetailMarkCallback(CreaditBillDetailFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onResponseSucess(UMResponse<JSONObject> response) {
		super.onResponseSucess(response);
		if (response.isSuccessful()) {
			UMApp.getInstance().fetchUserProfile();
			UMApp.getInstance().showToast(
					this.fragment.switchView.isChecked() ? "已标记为：已还款" : "已标记为：未还款");
		} else {
			response.showErrorMsg();
		}
	}
}
