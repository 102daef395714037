/*
 * Handles the splash advertisement reply. With new ad data it records the ad's id, click URL and a
 * pending-check flag in the shared settings, saves the id and date under the key prefix, and posts
 * an ImageLoadRunnable to the app handler so the image loads there. Status 1 instead restores the
 * last saved ad: its show flag and URL from the prefs, the default id, and the advertis.jpg file
 * as the placeholder bitmap.
 */
package cn.torvarex.framework;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import cn.torvarex.modal.UMResponse;

import cn.torvarex.net.ResponseCallback;

import java.io.File;

import org.json.JSONObject;

class SplashCallback extends ResponseCallback<JSONObject> {
	final UMApp app;
	private final PrefsStore prefsStore;
	private final String keyPrefix;
	private final String defaultId;

	SplashCallback(UMApp app, PrefsStore store, String prefsPrefix,
			String defaultId) {
		this.app = app;
		this.prefsStore = store;
		this.keyPrefix = prefsPrefix;
		this.defaultId = defaultId;
	}

	@Override
	public void onResponseSucess(UMResponse<JSONObject> response) {
		super.onResponseSucess(response);

		try {
			if (response.isSuccessfulAndHasData()) {
				JSONObject data = response.getData();

				// The date is read from the whole reply, not from the data object.
				String date = response.toJson().optString("date");
				String id = data.optString("id");
				String purl = data.optString("avter");
				String chkurl = data.optString("url");

				AppSettings.getInstance(UMApp.getInstance()).pendingTitle = id;
				AppSettings.getInstance(UMApp.getInstance()).pendingUrl = chkurl;
				AppSettings.getInstance(UMApp.getInstance()).adCheckPending = true;

				prefsStore.putString(keyPrefix + "id", id);
				prefsStore.putString(keyPrefix + "date", date);

				app.handler.post(new ImageLoadRunnable(this, purl,
						prefsStore, keyPrefix, chkurl));
			} else if(response.getStatus() == 1) {
				AppSettings.getInstance(UMApp.getInstance()).isUpdating = prefsStore.getBoolean(keyPrefix + "isAdNeedShow", false) ;
				AppSettings.getInstance(UMApp.getInstance()).pendingUrl = prefsStore.getString(keyPrefix + "url", "");
          		AppSettings.getInstance(UMApp.getInstance()).pendingTitle = defaultId;
          		AppSettings.getInstance(UMApp.getInstance()).adCheckPending = true;
          	 	
                File file = new File(app.getFilesDir(), "advertis.jpg");
                Bitmap splash = BitmapFactory.decodeFile(file.getAbsolutePath());
        		// Only an existing regular file replaces the placeholder, so when the file is
        		// missing any earlier bitmap stays in place.
        		if(file != null && file.isFile() && file.exists()) {
        			AppSettings.getInstance(UMApp.getInstance()).placeholderBitmap = splash;
            	 }
			}
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
