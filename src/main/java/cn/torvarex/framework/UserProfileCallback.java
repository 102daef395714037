/*
 * Handles the user-profile reply. A successful reply with data replaces the shared settings' user
 * with a freshly parsed KPUser and notifies listeners with 907. Unlike UserInfoCallback, it
 * neither saves the settings nor sets push alias and tags.
 */
package cn.torvarex.framework;

import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.UMResponse;

import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class UserProfileCallback extends ResponseCallback<JSONObject> {
	final UMApp app;

	UserProfileCallback(UMApp app) {
		this.app = app;
	}

	@Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        
        try {
       		if(response.isSuccessfulAndHasData()){
        		JSONObject info = response.getData();
       		 	
       		 	KPUser user = new KPUser();
       		 	user.parseJson(info);

       		 	AppSettings.getInstance(app).user = user;

       		 	app.notifyListeners(907);
        	}
        } catch (Exception e) {
        	e.printStackTrace();
        }
    }
}
