/*
 * Handles the app-version check reply. On any non-negative status it stores the version given at
 * construction under appversion, keeps the reply's data in the shared settings for the update
 * dialog, and notifies listeners with 918 only when that data is present.
 */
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
			// A negative status changes nothing, so the previously stored version stays.
			if(response.getStatus() >= 0){
				SharedPreferences.Editor editor = preferences.edit();
		   		editor.putString("appversion", version);
		   		editor.commit();
				// The newer version, if the reply names one, for the update screens; home offers it (918).
				AppSettings.getInstance(app).responseJson = response.getData();
				if (response.getData() != null) app.notifyListeners(918);
		   	}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
