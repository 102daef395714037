/*
 * Opens the income details screen through a launch intent carrying a push extra, because that is
 * the only way into the screen. It then checks that the first page is requested once, that tapping
 * a day opens that day's income, and that switching period twice in quick succession lists only
 * the last period's rows. The seed data comes from SettingMoreActivityTest.sampleWealths, and the
 * expected month rows are fetched directly from ApiService for comparison.
 */
package cn.torvarex.scene.chart.income;

import android.content.Intent;
import android.os.Looper;
import android.widget.ListView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.ixvevel.app.assistant.R;
import cn.jpush.android.api.JPushInterface;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.scene.setting.SettingMoreActivityTest;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class IncomeDetailsListFragmentTest {

	/** No view of the app leads here: a push whose scheme names the screen opens it over home. */
	@Test
	public void pushOpensDetailsAndADayOpensItsIncome() throws Exception {
		// Seeds the sample wealths on the test server and returns the uid whose daily bonus
		// requests are counted below.
		String uid = SettingMoreActivityTest.sampleWealths();
		// The scheme is an intent URI naming the details component. It is passed as HomeActivity's
		// launch intent, as a tapped push would be.
		Intent push = new Intent(Intent.ACTION_MAIN).putExtra(JPushInterface.EXTRA_EXTRA,
				"{\"scheme\":\"intent:#Intent;component=cn.ixvevel.app.assistant/cn.torvarex.scene.chart.income.IncomeDetailsListFragment;end\"}");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, push).setup().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		IncomeDetailsListFragment details = TestUMApp.follow(home);
		TestUMApp.waitFor(() -> details.adapter.getCount() > 0);
		// The first page is asked for once, so each day is listed once.
		assertEquals(1, TestUMApp.server.received("user/" + uid + "/dailybonus").size());
		ListView list = (ListView) details.findViewById(R.id.frag_base_list_listview);
		// List position 1 maps to item index 0, as the startdate check against the first item
		// shows.
		list.performItemClick(null, 1, 0);
		IncomeDetailsSubListFragment day = TestUMApp.follow(details);
		assertEquals(details.adapter.getItems().get(0).date, day.getIntent().getStringExtra("startdate"));

		// Week, then month before the week's page arrives: only the month's rows are listed.
		details.findViewById(R.id.income_details_check_btn2).performClick();
		details.findViewById(R.id.income_details_check_btn3).performClick();
		TestUMApp.waitFor(() -> !details.isLoading());
		JSONArray months = new JSONObject(RetrofitFactory.createServiceWithoutToken(ApiService.class)
				.claimDailyBonus(uid, uid, "", "month").execute().body().string()).getJSONArray("data");
		assertEquals(months.length(), details.adapter.getItems().size());
		assertEquals(months.getJSONObject(0).getString("date"), details.adapter.getItems().get(0).date);
	}
}
