/*
 * Checks a credit card's detail screens after binding a mailbox for the current uid on the test
 * server. openCardDetail registers the mailbox, queries its status, submits user info and waits
 * for two cached entries. It then opens home and clicks the dashboard card that carries credit
 * data. It leaves uid and cardId in static fields for the tests. One test toggles the bill alarm
 * to paid and polls the server for the flag. The other opens the bill detail and the points
 * screen, then the points mall.
 */
package cn.torvarex.scene.bill;

import android.os.Looper;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.cache.CacheFactory;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.MyWebFragment;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.scene.setting.SettingMoreActivityTest;
import cn.torvarex.util.CryptoUtil;
import cn.torvarex.wealths.detail.WealthDetailFragment;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class CreaditBillAlarmFragmentTest {

	/**
	 * Both fields are set by openCardDetail and read afterwards by the tests, so that method must
	 * run first.
	 */
	static String uid;
	static String cardId;

	/** The card bills a bound QQ mailbox brings, then the detail of the card that has a bill. */
	static WealthDetailFragment openCardDetail() throws Exception {
		AppSettings settings = AppSettings.getInstance(UMApp.getInstance());
		TestUMApp.waitFor(() -> !android.text.TextUtils.isEmpty(settings.getUid()));
		uid = settings.getUid();
		ApiService api = RetrofitFactory.createServiceWithoutToken(ApiService.class);
		// Mailbox and password go to the server AES-encrypted; the new mailbox's id is read from
		// data.id in the JSON reply.
		String box = new JSONObject(api.registerEmailAccount(uid, CryptoUtil.encryptAes("zhang@qq.com"), CryptoUtil.encryptAes("qq2024"), "", "").execute().body().string())
				.getJSONObject("data").getString("id");
		api.queryRegStatus(uid, box, "", "").execute();
		api.queryRegStatus(uid, box, "", "").execute();
		UMApp.getInstance().submitUserInfo();
		// The settings cache has to hold two entries before home is built.
		TestUMApp.waitFor(() -> CacheFactory.getSettings(UMApp.getInstance()).getCount() == 2);
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// Idling lets home fill its dashboard grid before it is searched.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		AdapterView<?> grid = (AdapterView<?>) home.findViewById(R.id.frag_dashborad_gridview);
		for (int i = 0; i < grid.getCount(); i++) {
			Object item = grid.getItemAtPosition(i);
			// Every KPCreaditWealth that has credit is clicked; if there were several, cardId
			// would end as the last of them.
			if (item instanceof KPCreaditWealth && ((KPCreaditWealth) item).credit != null) {
				cardId = ((KPCreaditWealth) item).identify;
				grid.performItemClick(grid.getChildAt(i), i, i);
			}
		}
		return TestUMApp.follow(home);
	}

	@Test
	public void alarmMarksTheBillPaid() throws Exception {
		WealthDetailFragment detail = openCardDetail();
		// The right button of the detail's title bar opens the alarm screen.
		SettingMoreActivityTest.clickTitleRight(detail, R.id.frag_wealthdetail_nav);
		CreaditBillAlarmFragment alarm = TestUMApp.follow(detail);
		assertEquals("326.05元", ((TextView) alarm.findViewById(R.id.frag_creaditbill_alarm_pay_min)).getText().toString());
		assertEquals("未还款", ((TextView) alarm.findViewById(R.id.frag_creaditbill_alarm_repay)).getText().toString());
		View knob = alarm.findViewById(R.id.frag_creaditbill_alarm_switch);
		// Tapping the knob with down and then up toggles it, and the label switches to the paid
		// state at once.
		SettingMoreActivityTest.tap(knob, 5, 5, MotionEvent.ACTION_DOWN);
		SettingMoreActivityTest.tap(knob, 5, 5, MotionEvent.ACTION_UP);
		assertEquals("已还款", ((TextView) alarm.findViewById(R.id.frag_creaditbill_alarm_repay)).getText().toString());
		// The server is polled until this card's status, queried with an empty mailbox and cardId,
		// reports is_pay 1.
		TestUMApp.waitFor(() -> new JSONObject(RetrofitFactory.createServiceWithoutToken(ApiService.class)
				.queryRegStatus(uid, "", cardId, "")
				.execute().body().string()).toString().contains("\"is_pay\":1"));
	}

	@Test
	public void billAndPointsOpenFromTheDetail() throws Exception {
		WealthDetailFragment detail = openCardDetail();
		detail.findViewById(R.id.wealth_detail_creadit_currentmonth_rl).performClick();
		CreaditBillDetailFragment bill = TestUMApp.follow(detail);
		assertEquals(3, ((AdapterView<?>) bill.findViewById(R.id.frag_creaditbill_detial_listview)).getCount());
		detail.findViewById(R.id.wealthdetail_right_rl).performClick();
		CreaditBillIntegralFragment points = TestUMApp.follow(detail);
		assertTrue(((TextView) points.findViewById(R.id.frag_creaditbill_integral_text)).getText().toString().contains("1250"));
		// The 1250 points are shown as worth 12.50, one hundredth of the point count.
		assertEquals("价值约12.50元", ((TextView) points.findViewById(R.id.frag_creaditbill_integral_integral_worth)).getText().toString());
		points.findViewById(R.id.frag_creaditbill_integral_mall).performClick();
		MyWebFragment web = TestUMApp.follow(points);
		// The mall URL is the test server's h5Base plus the mall path.
		assertEquals(TestUMApp.server.h5Base() + "/credit/mall.html", web.getIntent().getStringExtra("url"));
	}
}
