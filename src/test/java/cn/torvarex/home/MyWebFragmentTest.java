/*
 * Tests the in-app web screen opened from the settings feedback row. openFeedback navigates with
 * openSettings and follow, runs 300 ms of looper time and takes the screen's WebView. The tests
 * pass URLs straight to its WebViewClient, as a link in the page would, then check the share
 * sheet, the toast and whether the screen finishes.
 */
package cn.torvarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.AppConfig;
import cn.torvarex.framework.TestUMApp;

@RunWith(RobolectricTestRunner.class)
public class MyWebFragmentTest {

	private MyWebFragment web;
	private WebView page;

	/** Settings' feedback row opens the in-app web page. */
	@Before
	public void openFeedback() throws Exception {
		HomeActivity home = TestUMApp.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
		home.findViewById(R.id.frag_setting_feedback).performClick();
		web = TestUMApp.follow(home);
		ShadowLooper.idleMainLooper(300, TimeUnit.MILLISECONDS);
		// The screen's webView field is read directly.
		page = web.webView;
	}

	private WebViewClient client() {
		return Shadows.shadowOf(page).getWebViewClient();
	}

	@Test
	public void loadsThePageAndItsShareLinkOpensTheSheet() {
		// The page that was loaded is the feedback page, now on the backend's h5 base.
		assertTrue(Shadows.shadowOf(page).getLastLoadedUrl().contains("/feedback.php"));
		client().shouldOverrideUrlLoading(page, "kopak://shareToWeixin?title=T&summary=S&url=http%3A%2F%2Fh5.test%2Fb");
		ShadowLooper.idleMainLooper();
		assertTrue(web.findViewById(R.id.dialog_share_weixin).isShown());
		// With the sheet open, back closes the sheet and the screen stays open a second later.
		web.onBackPressed();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(!web.isFinishing());
	}

	@Test
	public void feedbackSuccessPageClosesTheScreen() {
		// h5Host was moved to the backend's base at app start, so this is the success page address
		// the screen watches for.
		client().shouldOverrideUrlLoading(page, AppConfig.h5Host + "/success.php");
		assertEquals("反馈成功", ShadowToast.getTextOfLatestToast());
		// The toast shows at once, but the screen finishes only within the next 600 ms of looper
		// time, so closing is delayed.
		ShadowLooper.idleMainLooper(600, TimeUnit.MILLISECONDS);
		assertTrue(web.isFinishing());
	}
}
