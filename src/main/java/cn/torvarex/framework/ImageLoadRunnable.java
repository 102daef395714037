/*
 * Carries the ad image URL and the prefs details from SplashCallback onto the app handler. There,
 * run starts the shared image loader with an AdImageLoadingListener, which does the caching and
 * saving.
 */
package cn.torvarex.framework;

class ImageLoadRunnable implements Runnable {
	final SplashCallback callback;
	private final String url;
	private final PrefsStore prefsStore;
	private final String keyPrefix;
	private final String chkurl;

	ImageLoadRunnable(SplashCallback app, String url, PrefsStore store,
			String prefsPrefix, String chkurl) {
		this.callback = app;
		this.url = url;
		this.prefsStore = store;
		this.keyPrefix = prefsPrefix;
		this.chkurl = chkurl;
	}

	@Override
	public void run() {
		String purl=url;
		UMApp.getInstance().imageLoader.loadImage(purl, new AdImageLoadingListener(this, prefsStore,
				keyPrefix, chkurl));
	}
}
