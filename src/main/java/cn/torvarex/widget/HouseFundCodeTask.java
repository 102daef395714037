/*
 * Started by HouseFundEditItem.refreshCode, which runs it on a new thread, so each tap starts its
 * own load.
 */
package cn.torvarex.widget;

import cn.torvarex.api.AppConfig;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.util.ImageLoader2;

/**
 * Loads the house fund code image for the item's city and keeps the cookie that came with it.
 * Runs on a worker thread.
 */
class HouseFundCodeTask implements Runnable {
	final HouseFundEditItem item;

	HouseFundCodeTask(HouseFundEditItem item) {
		this.item = item;
	}

	@Override
	public void run() {
		String uid = AppSettings.getInstance(item.getContext()).getUid();
		// The city id and the user id read from AppSettings are put into the authCode query. The
		// value loadBitmap returns, given the URL and the item's code image, becomes the item's
		// cookie.
		String url = String.format(AppConfig.apiBase + "housefund/authCode?cityid=%s" + "&userid=%s", item.cityId, uid);
		item.cookie = ImageLoader2.loadBitmap(url, item.codeImage);
	}
}
