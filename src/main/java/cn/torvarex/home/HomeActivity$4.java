/*
 * Receives the session-start reply and, when it reports success with data, posts the JSON to
 * HomeActivity's handler under handle_update_config so applyConfig runs there; otherwise it shows
 * the response's error message.
 */
package cn.torvarex.home;

import android.content.Context;
import android.os.Message;

import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class HomeActivity$4 extends ResponseCallback<JSONObject> {
	final HomeActivity activity;

	HomeActivity$4(HomeActivity activity, Context context) {
		super(context);
		this.activity = activity;
	}

	@Override
	public void onResponseSucess(UMResponse<JSONObject> response) {
		super.onResponseSucess(response);

		try {
			if (response.isSuccessfulAndHasData()) {
				Message msg = new Message();
				msg.what = HomeActivity.handle_update_config;
				msg.obj = response.getData();
				activity.handler.sendMessage(msg);
			} else {
				response.showErrorMsg();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
