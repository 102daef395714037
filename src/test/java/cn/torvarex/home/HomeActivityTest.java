/*
 * Drives HomeActivity directly: tab switching and the chart page opened from the asset header,
 * both checked through findHomeFragment; the warning on the first back press; and the session
 * config fetched from the backend at start. Each test builds a fresh activity and runs the main
 * looper after every action, so fragment changes are done before anything is asserted.
 */
package cn.torvarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.framework.UMApp;
import cn.torvarex.scene.chart.AnalysisFragment;

@RunWith(RobolectricTestRunner.class)
public class HomeActivityTest {

	@Test
	public void tabsSwitchPagesAndTheAssetHeaderOpensTheChart() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		ViewGroup tabs = (ViewGroup) home.findViewById(R.id.hometabcontainer);
		// Three tabs, children 0 to 2, checked in the order 1, 2, 0 below.
		assertEquals(3, tabs.getChildCount());
		assertTrue(home.findHomeFragment() instanceof HomeFragment);

		// On tab 0 the header replaces HomeFragment with the chart page.
		home.findViewById(R.id.frag_dashboard_header_fix_relative).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(home.findHomeFragment() instanceof AnalysisFragment);

		tabs.getChildAt(1).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(home.findHomeFragment() instanceof ProtocolFragment);
		tabs.getChildAt(2).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(home.findHomeFragment() instanceof MoreFragment);
		// Going back to tab 0 shows HomeFragment again, not the chart opened earlier.
		tabs.getChildAt(0).performClick();
		ShadowLooper.idleMainLooper();
		assertTrue(home.findHomeFragment() instanceof HomeFragment);
	}

	@Test
	public void firstBackOnlyWarns() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		// The first press only shows the warning toast; the activity keeps running.
		home.onBackPressed();
		assertEquals("再按一次退出程序", ShadowToast.getTextOfLatestToast());
		assertFalse(home.isFinishing());
	}

	@Test
	public void sessionStartConfigIsApplied() throws Exception {
		Robolectric.buildActivity(HomeActivity.class).setup();
		AppSettings settings = AppSettings.getInstance(UMApp.getInstance());
		// The value comes in a network reply on another thread, so waitFor polls until the field
		// is non-null and non-empty; the expected timestamp is the one the backend serves.
		TestUMApp.waitFor(() -> settings.lastArticleTimestamp != null && !settings.lastArticleTimestamp.isEmpty());
		assertEquals("2024-05-10 09:30:00", settings.lastArticleTimestamp);
	}
}
