/*
 * Handles the server reply to marking a bill as repaid or unpaid from the alarm screen. On success
 * it shows a toast, and on failure it shows the response's error message.
 */
package cn.torvarex.scene.bill;

import android.content.Context;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class AlarmMarkCallback extends ResponseCallback<JSONObject> {
	final CreaditBillAlarmFragment fragment;

	AlarmMarkCallback(CreaditBillAlarmFragment fragment, Context context) {
		super(context);
		this.fragment = fragment;
	}

	@Override
	public void onResponseSucess(UMResponse<JSONObject> response) {
		super.onResponseSucess(response);
		if (response.isSuccessful()) {
			// The toast text is chosen from the switch state when the reply arrives, not from the
			// value that was sent.
			UMApp.getInstance().showToast(
					this.fragment.switchView.isChecked() ? "已标记为：已还款" : "已标记为：未还款");
		} else {
			response.showErrorMsg();
		}
	}
}
