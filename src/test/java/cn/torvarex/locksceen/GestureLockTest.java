/*
 * Drives the gesture lock through settings and the unlock screen, using a user that is logged in
 * directly on the shared AppSettings. The first test sets a pattern, which needs two matching
 * draws, and then unlocks after a screen-on broadcast. The second starts with a stored pattern and
 * checks several behaviours of the unlock screen. Five wrong draws disable input for 30 seconds
 * and reset the counter. Forgetting the pattern logs the user out and leads to mobile check. The
 * draw helper turns cell indexes into touch points on the view.
 */
package cn.torvarex.locksceen;

import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.TimeUnit;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPUser;
import cn.torvarex.scene.login.CheckMobileFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class GestureLockTest {

	private AppSettings settings;

	/** A logged-in user (the login itself is LoginTest's job). */
	@Before
	public void loggedIn() throws Exception {
		// The login state is written into the AppSettings singleton before each test, so every
		// screen reads this user as logged in.
		settings = AppSettings.getInstance(RuntimeEnvironment.getApplication());
		settings.user = new KPUser();
		settings.user.parseJson(new JSONObject("{\"id\":\"20001\",\"mobile\":\"13700000001\",\"type\":1}"));
		settings.isLogin = true;
	}

	/** Draws the cells (0..8, row by row) with one finger. */
	static void draw(LockPatternView view, int... cells) {
		long t = SystemClock.uptimeMillis();
		float x = 0, y = 0;
		for (int k = 0; k < cells.length; k++) {
			// The cell index maps to column cell % 3 and row cell / 3, and the touch lands at the
			// centre of that ninth of the view; for cell 5 that is x = 2.5·width/3 and y =
			// 1.5·height/3.
			x = (cells[k] % 3 + 0.5f) * view.getWidth() / 3f;
			y = (cells[k] / 3 + 0.5f) * view.getHeight() / 3f;
			// Every event carries the same time t; the first cell is a DOWN and the rest are MOVE
			// events, so the cells form a single stroke.
			view.dispatchTouchEvent(MotionEvent.obtain(t, t, k == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE, x, y, 0));
		}
		// The stroke is lifted at the last cell's point, and the main looper is then idled so
		// callbacks posted by the pattern view run before the test reads results.
		view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, x, y, 0));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void setPatternTwiceThenUnlockOnScreenOn() throws Exception {
		HomeActivity home = TestUMApp.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
		View toggle = home.findViewById(R.id.frag_setting_gesture).findViewById(R.id.setting_right_switch);
		long t = SystemClock.uptimeMillis();
		// The switch is pressed with a down/up touch pair so that its touch handling runs.
		toggle.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		toggle.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));

		SetLockPasswordFragment set = TestUMApp.follow(home);
		// A draw of three cells is rejected as too short. The four-cell draw is then taken as the
		// first entry, and repeating it confirms the pattern.
		draw(set.patternView, 0, 1, 2);
		assertEquals("密码太短", set.statusText.getText().toString());
		draw(set.patternView, 0, 1, 2, 5);
		assertEquals("请重复密码", set.statusText.getText().toString());
		draw(set.patternView, 0, 1, 2, 5);
		assertEquals("密码设置成功", ShadowToast.getTextOfLatestToast());
		assertTrue(settings.needLockScreen);
		// A second of idle time lets the delayed finish of the set screen run.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(set.isFinishing());

		// needLockScreen is now true, so the screen-on broadcast brings up the unlock screen.
		RuntimeEnvironment.getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		unLockProtectFragment unlock = TestUMApp.follow(set);
		draw(unlock.patternView, 0, 1, 2, 5);
		assertTrue(unlock.isFinishing());
	}

	@Test
	public void fiveWrongPatternsLockInputFor30sAndResetLogsOut() throws Exception {
		settings.needLockScreen = true;
		// The drawn pattern 0,1,2,5 is expected not to match this stored pattern, so every
		// full-length draw below counts as a failure.
		UMApp.getInstance().setLockPattern(java.util.Arrays.asList(LockPatternView.Cell.of(0, 0),
				LockPatternView.Cell.of(1, 1), LockPatternView.Cell.of(2, 2), LockPatternView.Cell.of(2, 1)));
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		unLockProtectFragment unlock = TestUMApp.follow(home);
		// The short draw is refused for its length and does not count as an attempt, since five
		// more wrong draws bring the remaining count to exactly 0.
		draw(unlock.patternView, 0, 1, 2);
		assertEquals("输入长度不够，请重试", ShadowToast.getTextOfLatestToast());
		for (int i = 0; i < 5; i++) {
			draw(unlock.patternView, 0, 1, 2, 5);
		}
		assertEquals("密码错误，还可以再输入0次", unlock.statusText.getText().toString());
		assertEquals("您已5次输错密码，请30秒后再试", ShadowToast.getTextOfLatestToast());
		// After 2 s the view is still disabled. After 31 s more, 33 s in all, it is enabled again
		// and failedAttempts is back to 0.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		assertFalse(unlock.patternView.isEnabled());
		ShadowLooper.idleMainLooper(31, TimeUnit.SECONDS);
		assertTrue(unlock.patternView.isEnabled());
		assertEquals(0, unlock.failedAttempts);

		// Forgetting the pattern clears both isLogin and needLockScreen, and starts the
		// mobile-check screen.
		unlock.findViewById(R.id.frag_unlockscreen_forgetpwd_text).performClick();
		assertFalse(settings.isLogin);
		assertFalse(settings.needLockScreen);
		assertEquals(CheckMobileFragment.class, TestUMApp.follow(unlock).getClass());
	}
}
