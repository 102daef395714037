/*
 * Walks the score path from the home screen's settings page to the mall's share handling. The
 * score row starts the store activity, whose task rows and balance are checked. The title bar's
 * right button then starts the mall web activity, and a share link given to its web client must
 * raise a dialog. Each step builds the next activity from the intent the previous one started, so
 * the steps only work in this order.
 */
package cn.torvarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.widget.ScoreTaskItem;
import cn.torvarex.widget.UMTitleBar;

@RunWith(RobolectricTestRunner.class)
public class SocreStoreFragmentTest {

	@Test
	public void scoreRowOpensTodaysTasksAndExchangeOpensTheMall() throws Exception {
		HomeActivity home = TestUMApp.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
		home.findViewById(R.id.frag_setting_score_layout).performClick();
		Intent open = Shadows.shadowOf(home).getNextStartedActivity();
		ActivityController<SocreStoreFragment> controller = Robolectric.buildActivity(SocreStoreFragment.class, open).setup();
		SocreStoreFragment store = controller.get();
		ViewGroup list = (ViewGroup) store.findViewById(R.id.list_contianer);
		// The store fills its list and sets pendingText on its own schedule, so the test polls
		// until both are in before reading anything.
		TestUMApp.waitFor(() -> list.getChildCount() > 0 && store.pendingText != null);
		ViewGroup content = (ViewGroup) list.getChildAt(0);
		int tasks = 0;
		for (int i = 0; i < content.getChildCount(); i++) {
			// Only ScoreTaskItem children are counted, so any other view in the container does not
			// change the total; three means exactly three task rows.
			tasks += content.getChildAt(i) instanceof ScoreTaskItem ? 1 : 0;
		}
		assertEquals(3, tasks);
		assertEquals("0", ((TextView) store.findViewById(R.id.frag_scorestore_score)).getText().toString());

		((ViewGroup) ((UMTitleBar) store.findViewById(R.id.frag_scorestore_nav)).getRightView()).getChildAt(0).performClick();
		Intent mall = Shadows.shadowOf(store).getNextStartedActivity();
		assertEquals(CreditActivity.class.getName(), mall.getComponent().getClassName());
		assertTrue(mall.getStringExtra("url").contains("/credit/login.php"));
		// The store leaves the foreground before the mall activity is built from the captured
		// intent.
		controller.pause().stop();

		CreditActivity credit = Robolectric.buildActivity(CreditActivity.class, mall).setup().get();
		WebView page = credit.webView;
		assertEquals(mall.getStringExtra("url"), Shadows.shadowOf(page).getLastLoadedUrl());
		// The custom-scheme URL is handed straight to the page's web client, as if the page had
		// navigated to it; its url parameter is percent-encoded.
		Shadows.shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page,
				"kopak://shareToWeixin?title=T&summary=S&url=http%3A%2F%2Fh5.test%2Fa&icon=i");
		// getLatestDialog returns the last dialog created, so the check also needs it to still be
		// showing.
		assertTrue(ShadowDialog.getLatestDialog() instanceof AlertDialog && ShadowDialog.getLatestDialog().isShowing());
	}
}
