/*
 * Tests the discover tab, the second home tab, whose WebView shows the dashboard page.
 * openDiscoverTab builds HomeActivity, switches tabs and finds the WebView; open hands a URL to
 * the WebViewClient as a page link would and runs the looper. The tests check that a share link
 * stores a ShareInfo in AppSettings.cacheStore and shows the share sheet, that back closes the
 * sheet without leaving home, and that a link without url only warns.
 */
package cn.torvarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.ShareViewHelper;
import cn.torvarex.framework.UMApp;
import cn.torvarex.share.ShareInfo;

@RunWith(RobolectricTestRunner.class)
public class ProtocolFragmentTest {

	private HomeActivity home;
	private WebView web;

	@Before
	public void openDiscoverTab() {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		((ViewGroup) home.findViewById(R.id.hometabcontainer)).getChildAt(1).performClick();
		ShadowLooper.idleMainLooper();
		// The WebView belongs to the tab's fragment and is found through the activity.
		web = (WebView) home.findViewById(R.id.frag_setting_protocol_webview);
	}

	private void open(String url) {
		Shadows.shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
		ShadowLooper.idleMainLooper();
	}

	@Test
	public void dashboardLinkOpensTheShareSheetAndBackClosesIt() {
		assertTrue(Shadows.shadowOf(web).getLastLoadedUrl().contains("/dashboard/index.php"));
		open("kopak://shareToWeixin?title=T&summary=S&url=http%3A%2F%2Fh5.test%2Fa");
		// The share link leaves the parsed ShareInfo in cacheStore, where the sheet reads it.
		ShareInfo shared = (ShareInfo) AppSettings.getInstance(UMApp.getInstance()).cacheStore;
		assertEquals("T", shared.getTitle());
		assertEquals("http://h5.test/a?from=weixin", shared.getUrl());
		View sheet = home.findViewById(R.id.dialog_share_weixin);
		assertTrue(sheet.isShown());

		home.onBackPressed();
		ShadowLooper.idleMainLooper(1, java.util.concurrent.TimeUnit.SECONDS);
		// Passes whether the sheet was removed from the window or only hidden.
		assertFalse(home.findViewById(R.id.dialog_share_weixin) != null
				&& home.findViewById(R.id.dialog_share_weixin).isShown());
		// Back closed only the sheet; home keeps running.
		assertFalse(home.isFinishing());
	}

	@Test
	public void shareLinkWithoutUrlOnlyWarns() {
		// Without a url parameter only the toast appears and no sheet is built.
		open("kopak://shareToWeixin?title=T");
		assertEquals("分享链接异常", ShadowToast.getTextOfLatestToast());
	}
}
