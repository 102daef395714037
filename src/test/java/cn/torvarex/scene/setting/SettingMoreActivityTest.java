/*
 * Checks the more-settings screen. Its rows open web pages and the sound and sort screens, the
 * sound switch is stored in shared preferences once its screen is destroyed, and a dragged wealth
 * order is saved in the cache and sent to the server. The static helpers are shared with the other
 * setting tests: openSetting opens a settings row, sampleWealths loads four sample wealths, and
 * tap and clickTitleRight drive views by touch and by title bar.
 */
package cn.torvarex.scene.setting;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.api.UserApi;
import cn.torvarex.cache.CacheFactory;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.MyWebFragment;
import cn.torvarex.modal.KPWealth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

@RunWith(RobolectricTestRunner.class)
public class SettingMoreActivityTest {

	/** Home, tab "更多", "设置", then the settings row with the given id. */
	public static <T extends Activity> T openSetting(int rowId) throws Exception {
		// openSettings returns home with its settings showing; the row's click starts the screen
		// that follow then builds and returns.
		HomeActivity home = TestUMApp.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
		home.findViewById(rowId).performClick();
		return TestUMApp.follow(home);
	}

	static void idle() {
		// Runs every task pending on the main looper, so posted UI updates are done before the
		// next assertion.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
	}

	/** The guest's wealths from the sample data ("添加新手资产"), loaded into the app's cache. */
	public static String sampleWealths() throws Exception {
		final AppSettings settings = AppSettings.getInstance(UMApp.getInstance());
		TestUMApp.waitFor(() -> !android.text.TextUtils.isEmpty(settings.getUid()));
		// mockUser gives this uid the server's sample wealths, and submitUserInfo makes the app
		// fetch them until the settings cache holds four.
		RetrofitFactory.createServiceWithoutToken(UserApi.class).mockUser(settings.getUid(), settings.getUid()).execute();
		UMApp.getInstance().submitUserInfo();
		TestUMApp.waitFor(() -> CacheFactory.getSettings(UMApp.getInstance()).getCount() == 4);
		return settings.getUid();
	}

	/**
	 * Sends a real touch event rather than performClick, so views that react to touches, such as
	 * the switch and the drag list, see it. Down time and event time are equal, meta state is 0,
	 * and the event is recycled after dispatch.
	 */
	public static void tap(View v, float x, float y, int action) {
		long t = SystemClock.uptimeMillis();
		MotionEvent e = MotionEvent.obtain(t, t, action, x, y, 0);
		v.dispatchTouchEvent(e);
		e.recycle();
	}

	/**
	 * Clicks the first child of the view with id 301 inside the given nav; the sort and password
	 * tests use this to submit.
	 */
	public static void clickTitleRight(Activity activity, int navId) {
		((ViewGroup) activity.findViewById(navId).findViewById(301)).getChildAt(0).performClick();
	}

	@Test
	public void moreRowsOpenTheirScreens() throws Exception {
		SettingMoreActivity more = openSetting(R.id.frag_setting_more);
		ViewGroup rows = (ViewGroup) more.findViewById(R.id.container);
		// The five rows are used as 0 sort, 1 sound, and 2 and 3 web pages whose titles are
		// checked.
		assertEquals(5, rows.getChildCount());
		rows.getChildAt(2).performClick();
		MyWebFragment web = TestUMApp.follow(more);
		assertEquals("余额记账法", web.getIntent().getStringExtra("title"));
		// Each follow on the same screen reads the next started intent, here the one from the
		// second click.
		rows.getChildAt(3).performClick();
		assertEquals("用户服务协议", TestUMApp.follow(more).getIntent().getStringExtra("title"));
	}

	@Test
	public void soundSwitchIsKept() throws Exception {
		SettingMoreActivity more = openSetting(R.id.frag_setting_more);
		((ViewGroup) more.findViewById(R.id.container)).getChildAt(1).performClick();
		// Built by hand to run the screen's whole life: it saves the switch when destroyed.
		ActivityController<SettingMoreSoundActivity> sound = Robolectric.buildActivity(SettingMoreSoundActivity.class,
				Shadows.shadowOf(more).getNextStartedActivity()).setup();
		View knob = sound.get().findViewById(R.id.setting_right_switch);
		// A down and an up at (5, 5), inside the knob, toggle the switch.
		tap(knob, 5, 5, MotionEvent.ACTION_DOWN);
		tap(knob, 5, 5, MotionEvent.ACTION_UP);
		sound.pause().stop().destroy();
		// The default true is passed as fallback, so reading false proves the screen wrote the
		// value.
		assertFalse(more.getSharedPreferences("sausage", 0).getBoolean("KIsSoundState", true));
	}

	@Test
	public void draggedOrderIsSavedAndSent() throws Exception {
		String uid = sampleWealths();
		SettingMoreActivity more = openSetting(R.id.frag_setting_more);
		((ViewGroup) more.findViewById(R.id.container)).getChildAt(0).performClick();
		WealthSortFragment sort = TestUMApp.follow(more);
		KPWealth first = sort.wealthList.get(0);
		ViewGroup list = (ViewGroup) sort.findViewById(R.id.dragsort_listview);
		View row0 = list.getChildAt(0);
		View row2 = list.getChildAt(2);
		// The drag runs from the middle of row 0 to the middle of row 2 at half the row width:
		// with 100-pixel rows it goes down at y = 50 and moves and lifts at y = 250.
		float x = row0.getWidth() / 2f;
		tap(list, x, row0.getTop() + row0.getHeight() / 2f, MotionEvent.ACTION_DOWN);
		tap(list, x, row2.getTop() + row2.getHeight() / 2f, MotionEvent.ACTION_MOVE);
		tap(list, x, row2.getTop() + row2.getHeight() / 2f, MotionEvent.ACTION_UP);
		// After the drop, the wealth that was first sits at index 2.
		assertEquals(first, sort.wealthList.get(2));
		clickTitleRight(sort, R.id.frag_wealth_sort_nav);
		// The screen finishes after the server accepts the order, so the toast and the cache are
		// checked only after that.
		TestUMApp.waitFor(() -> sort.isFinishing());
		assertEquals("排序成功", ShadowToast.getTextOfLatestToast());
		assertEquals(first, CacheFactory.getSettings(UMApp.getInstance()).items.get(2));
		// The server now lists the records in the new order.
		JSONArray records = new JSONObject(RetrofitFactory.createServiceWithoutToken(ApiService.class)
				.uploadRecords(uid, uid, "", "").execute().body().string()).getJSONArray("data");
		// The server's record list is returned in the new order, so its third record carries the
		// first wealth's identify.
		assertEquals(first.identify, records.getJSONObject(2).getString("id"));
	}
}
