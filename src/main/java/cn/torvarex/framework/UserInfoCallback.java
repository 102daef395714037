/*
 * Handles the user-info reply. On a non-negative status with data, it parses a KPUser, stores and
 * saves it in the shared settings, and sends message 915 to the app handler. It then registers the
 * user's uid and tags as the push alias and tags.
 */
package cn.torvarex.framework;

import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.UMResponse;

import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class UserInfoCallback extends ResponseCallback<JSONObject> {
	final UMApp app;

	UserInfoCallback(UMApp app) {
		this.app = app;
	}

	@Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        
        try {
        	if(response.getStatus() >= 0 ){
    			JSONObject info = response.getData();
       		 	if(info != null) {
       		 		KPUser user = new KPUser();
       		 		user.parseJson(info);

       		 		AppSettings.getInstance(app.getApplicationContext()).user = user;
       		 		AppSettings.getInstance(app.getApplicationContext()).saveSettings();
       		 		app.handler.sendEmptyMessage(915);
       		 		
       		 		app.setPushAliasAndTags(user.uid, user.tags);
       		 	}
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
}
