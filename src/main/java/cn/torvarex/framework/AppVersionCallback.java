package cn.torvarex.framework;

import android.content.SharedPreferences;

import cn.torvarex.modal.UMResponse;

import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class AppVersionCallback extends ResponseCallback<JSONObject> {
	final UMApp app;
	
	private final SharedPreferences preferences;
	private final String version;

	AppVersionCallback(UMApp app, SharedPreferences preferences, String version) {
		this.app = app;
		this.preferences = preferences;
		this.version = version;
	}

	@Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        
		try {
			if(response.getStatus() >= 0){
				SharedPreferences.Editor editor = preferences.edit();
		   		editor.putString("appversion", version);
		   		editor.commit();
		   	}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
