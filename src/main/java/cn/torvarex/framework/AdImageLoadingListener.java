/*
 * Receives the result of an advertisement image load started by ImageLoadRunnable. Every finished
 * bitmap becomes the shared placeholder bitmap. Only while the settings report isPaused is the
 * bitmap also handed to the app's saveBitmap as advertis.jpg, with its click-through URL and a
 * show flag stored under the per-ad key prefix.
 */
package cn.torvarex.framework;

import android.graphics.Bitmap;
import android.view.View;

import com.nostra13.universalimageloader.core.assist.FailReason;
import com.nostra13.universalimageloader.core.listener.ImageLoadingListener;

class AdImageLoadingListener implements ImageLoadingListener {
	final ImageLoadRunnable runnable;
	private final PrefsStore prefsStore;
	private final String keyPrefix;
	private final String chkurl;

	AdImageLoadingListener(ImageLoadRunnable runnable, PrefsStore store,
			String prefsPrefix, String chkurl) {
		this.runnable = runnable;
		this.prefsStore = store;
		this.keyPrefix = prefsPrefix;
		this.chkurl = chkurl;
	}

	@Override
	public void onLoadingCancelled(String imageUri, View view) {
	}

	@Override
	public void onLoadingComplete(String imageUri, View view, Bitmap bitmap) {
		AppSettings.getInstance(UMApp.getInstance()).placeholderBitmap = bitmap;

		// SplashCallback reads these same prefixed keys and the advertis.jpg file back when the
		// server reports status 1.
		if (AppSettings.getInstance(UMApp.getInstance()).isPaused) {
			runnable.callback.app.saveBitmap(bitmap, "advertis.jpg");
			prefsStore.putString(keyPrefix + "url", chkurl);
			prefsStore.putBoolean(keyPrefix + "isAdNeedShow", true);
		}
	}

	@Override
	public void onLoadingFailed(String imageUri, View view, FailReason failReason) {
	}

	@Override
	public void onLoadingStarted(String imageUri, View view) {
	}
}
