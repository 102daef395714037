/*
 * Reacts to every reply by showing the server's message through showErrorMsg. When the reply is
 * successful it also sets the shared settings' cacheStore to null, dropping that reference.
 */
package cn.torvarex.framework;

import cn.torvarex.modal.UMResponse;

import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class SplashCallbackUnused extends ResponseCallback<JSONObject> {
	final UMApp app;

	SplashCallbackUnused(UMApp app) {
		this.app = app;
	}

	@Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        
        if(response.isSuccessful()) {
        	response.showErrorMsg();
        	AppSettings settings = AppSettings.getInstance(app);
        	settings.cacheStore = null;
        } else {
        	response.showErrorMsg();
        }
    }
}
