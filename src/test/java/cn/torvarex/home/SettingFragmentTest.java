/*
 * Tests the settings page inside home, for a guest and for a logged-in user. Each test builds
 * HomeActivity, opens settings through TestUMApp.openSettings and reads the screens started with
 * started(). The login test registers and logs in a mobile number on the backend, using the code
 * the server recorded for it, then hands the parsed user to onLoginSuccess before opening
 * settings.
 */
package cn.torvarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.api.UserApi;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.ProgressDialog;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPUser;
import cn.torvarex.scene.login.CheckMobileFragment;

@RunWith(RobolectricTestRunner.class)
public class SettingFragmentTest {

	private HomeActivity home;
	private final AppSettings settings = AppSettings.getInstance(UMApp.getInstance());

	@Before
	public void openHome() {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
	}

	/** Tab "更多", row "设置". */
	private void openSettings() {
		TestUMApp.openSettings(home);
	}

	/**
	 * Depth-first search of a view tree for a TextView with exactly this text; returns null when
	 * none matches.
	 */
	private static View withText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = withText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	/**
	 * Each call takes one intent off the list, so two calls check two separate starts.
	 */
	private String started() {
		Intent next = Shadows.shadowOf(home).getNextStartedActivity();
		return next.getComponent().getClassName();
	}

	@Test
	public void loggedOutUserRowOpensLoginAndGestureLockAsksForIt() {
		openSettings();
		assertEquals("未登录", ((TextView) home.findViewById(R.id.frag_setting_user_name)).getText().toString());
		home.findViewById(R.id.frag_setting_user_rl).performClick();
		assertEquals(CheckMobileFragment.class.getName(), started());

		// The switch inside the gesture-lock row gets a down and up touch rather than
		// performClick.
		View lock = home.findViewById(R.id.frag_setting_gesture).findViewById(R.id.setting_right_switch);
		long t = SystemClock.uptimeMillis();
		lock.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 5, 5, 0));
		lock.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_UP, 5, 5, 0));
		ShadowLooper.idleMainLooper();
		// While logged out, the switch shows a prompt whose button with this text leads to the
		// login screen.
		View ask = withText(home.getWindow().getDecorView(), "请先登录");
		ask.performClick();
		assertEquals(CheckMobileFragment.class.getName(), started());
		// The lock stays off because the user never logged in.
		assertFalse(settings.needLockScreen);
	}

	@Test
	public void feedbackOpensItsPageAndUpdateOffersTheNewVersion() throws Exception {
		openSettings();
		home.findViewById(R.id.frag_setting_feedback).performClick();
		Intent web = Shadows.shadowOf(home).getNextStartedActivity();
		assertEquals(MyWebFragment.class.getName(), web.getComponent().getClassName());
		assertEquals("问题反馈", web.getStringExtra("title"));
		assertTrue(web.getStringExtra("url").contains("/feedback.php"));

		// The update check's reply must have arrived before the click; comparing the latest dialog
		// before and after proves the click showed a new one.
		TestUMApp.waitFor(() -> settings.responseJson != null);
		Dialog before = ShadowDialog.getLatestDialog();
		home.findViewById(R.id.frag_setting_update).performClick();
		Dialog offer = ShadowDialog.getLatestDialog();
		assertNotSame(before, offer);
		assertTrue(offer instanceof ProgressDialog && offer.isShowing());
	}

	@Test
	public void loggedInUserLogsOutFromTheUserRow() throws Exception {
		String mobile = "13800000077";
		UserApi api = RetrofitFactory.createServiceWithoutToken(UserApi.class);
		api.sendCode(mobile).execute();
		// codeFor gives the code the server generated for the sendCode call above, so registering
		// succeeds without a real message.
		api.register("", mobile, TestUMApp.server.codeFor(mobile), "secret1").execute();
		JSONObject reply = new JSONObject(api.login("", mobile, "secret1").execute().body().string());
		KPUser user = new KPUser();
		user.parseJson(reply.getJSONObject("data"));
		home.onLoginSuccess(user);
		openSettings();
		TextView name = (TextView) home.findViewById(R.id.frag_setting_user_name);
		// The number is masked in the middle: "13800000077" shows as "138****0077".
		assertEquals("138****0077", name.getText().toString());

		home.findViewById(R.id.frag_setting_user_rl).performClick();
		ShadowLooper.idleMainLooper();
		// The user row opens a dialog; this button confirms the logout.
		withText(home.getWindow().getDecorView(), "退出登录").performClick();
		ShadowLooper.idleMainLooper();
		assertFalse(settings.isLogin);
		// The same TextView is updated in place after logout.
		assertEquals("未登录", name.getText().toString());
	}
}
