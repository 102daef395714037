/*
 * Pull-to-refresh handler for the platform category list; it keeps the fragment so that it can
 * reach the fragment's loader.
 */
package cn.torvarex.wealths.platform;

import android.support.v4.widget.SwipeRefreshLayout;

import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.UMApp;

class PlatformCategoryRefreshListener implements
		SwipeRefreshLayout.OnRefreshListener {
	final PlatformCategoryFragment fragment;

	PlatformCategoryRefreshListener(PlatformCategoryFragment target) {
		this.fragment = target;
	}

	/**
	 * Repeats the initial category request.
	 */
	@Override
	public void onRefresh() {

		// Sends an empty key and takes the uid from AppSettings, not from the fragment's
		// userState.
		fragment.loader.loadCategories(AppSettings.getInstance(UMApp.getInstance()).getUid(), "");
	}
}
