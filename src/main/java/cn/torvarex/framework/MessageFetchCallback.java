/*
 * Handles the message-fetch reply. Any non-negative status records the reply timestamp, in
 * seconds, as the last update date. A successful reply with data is parsed into messages, upserted
 * into the message cache and saved, then announced to listeners with 2000 and by a
 * com.fetch.msg.finish broadcast. A negative status only shows the server's error message.
 */
package cn.torvarex.framework;

import android.content.Intent;

import cn.torvarex.cache.MessageCache;
import cn.torvarex.modal.KPMessage;
import cn.torvarex.modal.UMResponse;

import cn.torvarex.net.ResponseCallback;
import cn.torvarex.util.BroadcastHelper;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class MessageFetchCallback extends ResponseCallback<JSONArray> {
	final UMApp app;

	MessageFetchCallback(UMApp app) {
		this.app = app;
	}

	@Override
	public void onResponseSucess(UMResponse<JSONArray> response) {
		super.onResponseSucess(response);
		
		try {
			if(response.getStatus() >= 0) {
				// The timestamp is divided by 1000, so 12345 becomes 12. A non-numeric timestamp
				// throws, which skips everything below.
				AppSettings.getInstance(app.getApplicationContext()).lastUpdateDate = String.valueOf(Long.parseLong(response.getTimestamp()) / 1000);

				if(response.isSuccessfulAndHasData()){
					JSONArray messagearray = response.getData();
					ArrayList<KPMessage> messages = new ArrayList<KPMessage>();
					for(int i = 0; i < messagearray.length(); i ++) {
						JSONObject messageobj = messagearray.optJSONObject(i);
						// Null array entries are skipped rather than added as empty messages.
						if(messageobj != null) {
							KPMessage message = new KPMessage();
							message.parseJson(messageobj);
							messages.add(message);
						}
					}
					MessageCache.getInstance(UMApp.getInstance()).upsertMessages(messages);
					MessageCache.getInstance(UMApp.getInstance()).save();
					app.notifyListeners(2000);
					BroadcastHelper.getInstance().sendBroadcast(new Intent(
							"com.fetch.msg.finish"));
					return;
				}
			} else {
				response.showErrorMsg();
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
