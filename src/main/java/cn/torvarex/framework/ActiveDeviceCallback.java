/*
 * Handles the reply to a device-activation request: on a successful reply it writes an
 * activedevice flag of 1 into the shared preferences it was given, so code that later reads that
 * key sees the device as activated.
 */
package cn.torvarex.framework;

import android.content.SharedPreferences;

import cn.torvarex.modal.UMResponse;

import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class ActiveDeviceCallback extends ResponseCallback<JSONObject> {
	
	final UMApp app;
	private final SharedPreferences preferences;

	ActiveDeviceCallback(UMApp app, SharedPreferences preferences) {
		this.app = app;
		this.preferences = preferences;
	}

	@Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        
		try {
			if(response.isSuccessful()){
				SharedPreferences.Editor editor = preferences.edit();
		   		editor.putInt("activedevice", 1);
		   		editor.commit();
		   	}
		} catch (Exception e) {
			e.printStackTrace();
		} 
	}
}
