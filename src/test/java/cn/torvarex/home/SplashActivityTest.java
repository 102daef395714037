/*
 * Checks the two ways the splash screen ends. On a first launch it waits on a five-page guide
 * whose last page has the button that starts home and clears firstLaunch. On a later launch it
 * forwards by itself once the daily ad check has started; the ad then shows over home once and is
 * not offered again the same day. The later-launch test shares the app singleton and AppSettings
 * across both launches, so the second launch sees the first one's state.
 */
package cn.torvarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import java.util.concurrent.TimeUnit;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.framework.UMApp;
import cn.torvarex.widget.AdvertiseDialog;

@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

	@Test
	public void firstLaunchGuideEndsWithTheButtonThatOpensHome() throws Exception {
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		// Three seconds pass with nothing started, which shows that a first launch waits on the
		// guide instead of moving on by itself.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertNull(Shadows.shadowOf(splash).peekNextStartedActivity());
		ViewPager pager = (ViewPager) splash.findViewById(R.id.splash_viewpager);
		assertEquals(5, pager.getAdapter().getCount());
		// Index 4 is the last of the five pages; false skips the scroll animation so the page is
		// current at once.
		pager.setCurrentItem(4, false);
		ShadowLooper.idleMainLooper();
		View button = null;
		// The pager keeps several pages as children and each has an imageViewBtn, but only the
		// last page's button is visible, so the loop keeps the visible one.
		for (int i = 0; i < pager.getChildCount(); i++) {
			View b = pager.getChildAt(i).findViewById(R.id.imageViewBtn);
			button = b.getVisibility() == View.VISIBLE ? b : button;
		}
		long t = SystemClock.uptimeMillis();
		// A real down/up touch pair, 50 ms apart, sends the press through the button's touch
		// handling instead of calling its click listener directly.
		button.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 1, 1, 0));
		button.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 1, 1, 0));
		assertEquals(HomeActivity.class.getName(), Shadows.shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
		assertFalse(UMApp.getInstance().firstLaunch);
	}

	/** A later launch: the splash goes home by itself, once the daily ad has been asked for. */
	private static void launch() throws Exception {
		// Waits for the ad check to be pending and the placeholder bitmap to be loaded, then lets
		// two seconds pass for the automatic forward before following the started activity.
		SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
		AppSettings settings = AppSettings.getInstance(UMApp.getInstance());
		TestUMApp.waitFor(() -> settings.adCheckPending && settings.placeholderBitmap != null);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		TestUMApp.follow(splash);
	}

	@Test
	public void laterLaunchShowsTheDailyAdAtHomeOnlyOnce() throws Exception {
		// The uid is assigned asynchronously after the app starts, so it is polled before use.
		TestUMApp.waitFor(() -> AppSettings.getInstance(UMApp.getInstance()).getUid() != null);
		String uid = AppSettings.getInstance(UMApp.getInstance()).getUid();
		// A record is stored on the test server for this uid before either launch.
		RetrofitFactory.createServiceWithoutToken(ApiService.class)
				.addRecord(uid, "MONEYFUND", "{\"money_fund_id\":\"301\",\"money\":100,\"fundtype\":1}").execute();
		// Clearing firstLaunch makes the splash skip the guide.
		UMApp.getInstance().firstLaunch = false;
		AppSettings settings = AppSettings.getInstance(UMApp.getInstance());

		launch();
		TestUMApp.waitFor(() -> ShadowDialog.getLatestDialog() instanceof AdvertiseDialog
				&& ShadowDialog.getLatestDialog().isShowing());
		AdvertiseDialog ad = (AdvertiseDialog) ShadowDialog.getLatestDialog();
		ad.findViewById(R.id.icon).performClick();
		assertFalse(ad.isShowing());

		// The same day's ad, already seen, is not offered again.
		launch();
		// The second launch is only checked once its ad check has finished; the latest dialog is
		// still the first ad, so no new one was made.
		TestUMApp.waitFor(() -> !settings.adCheckPending);
		assertSame(ad, ShadowDialog.getLatestDialog());
	}
}
