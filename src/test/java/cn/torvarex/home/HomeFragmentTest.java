/*
 * Seeds the guest's records on the test server through ApiService, opens HomeActivity, and checks
 * the dashboard that WealthManager feeds. The checks cover the total, the grid tiles,
 * pull-to-refresh, locale formatting, the category-sorted sticky list, a credit card whose balance
 * cannot be read, and deletes from both the grid and the list. The uid field is shared by
 * openHome, add and deletedOnBackend, so openHome must run before the other two. Asynchronous
 * results are awaited through WealthManager's count or the server's record of requests, and then
 * the main looper is advanced before the views are read.
 */
package cn.torvarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONArray;
import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

import java.util.Locale;
import java.util.concurrent.TimeUnit;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.cache.WealthManager;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPCreaditNewWealth;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.UMTitleBar;

import com.srain.cube.views.ptr.PtrFrameLayout;
import se.emilsjolander.stickylistheaders.StickyListHeadersListView;
import se.emilsjolander.stickylistheaders.WrapperView;

@RunWith(RobolectricTestRunner.class)
public class HomeFragmentTest {

	/**
	 * Built without a token and used to seed and read the guest's records directly, bypassing the
	 * screens under test.
	 */
	private final ApiService api = RetrofitFactory.createServiceWithoutToken(ApiService.class);
	private String uid;
	private HomeActivity home;

	/** The guest's records on the backend, then home opened until it shows count wealths. */
	private void openHome(int count, String... moneyFunds) throws Exception {
		// The guest uid only exists once the start-up registration has finished.
		TestUMApp.waitFor(() -> AppSettings.getInstance(UMApp.getInstance()).getUid() != null);
		uid = AppSettings.getInstance(UMApp.getInstance()).getUid();
		for (String money : moneyFunds) {
			add(money);
		}
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// The wait targets WealthManager's count rather than the views, because the data arrives
		// off the main thread.
		TestUMApp.waitFor(() -> WealthManager.getInstance(UMApp.getInstance()).getCount() == count);
		// Advances the main looper's clock by three seconds, so UI updates posted with a delay
		// have finished before the total is read.
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
	}

	private void add(String money) throws Exception {
		// The money is spliced into the JSON unquoted, so the argument must be a numeric literal
		// such as "20000". Every record uses fund id 301 and fund type 1.
		api.addRecord(uid, "MONEYFUND", "{\"money_fund_id\":\"301\",\"money\":" + money + ",\"fundtype\":1}").execute();
	}

	private String total() {
		return ((TextView) home.findViewById(R.id.frag_dashboard_totalmoney)).getText().toString();
	}

	@Test
	public void showsTotalAndTilesAndPullRefreshSyncsRecords() throws Exception {
		openHome(1, "20000");
		assertEquals("20000.00", total());
		assertTrue(((TextView) home.findViewById(R.id.frag_dashborad_diff)).getText().toString().startsWith("昨日收益:"));
		assertEquals(1, ((GridView) home.findViewById(R.id.frag_dashborad_gridview)).getChildCount());
		assertEquals("余额宝", ((TextView) ((GridView) home.findViewById(R.id.frag_dashborad_gridview)).getChildAt(0).findViewById(R.id.wealth_topleft)).getText().toString());

		// This record exists only on the backend until the pull fetches it.
		add("5000");
		View pull = home.findViewById(R.id.frag_dashborad_pull);
		long t = SystemClock.uptimeMillis();
		// The drag goes down at y=100, moves from 140 to 700 in steps of 40 (15 moves), and lifts
		// at 700. This 600-pixel downward pull on the PtrFrameLayout starts a refresh, after which
		// the count is 2 and the total is 20000 + 5000 = 25000.00.
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 300, 100, 0));
		for (int y = 140; y <= 700; y += 40) {
			pull.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 300, y, 0));
		}
		pull.dispatchTouchEvent(MotionEvent.obtain(t, t + 800, MotionEvent.ACTION_UP, 300, 700, 0));
		TestUMApp.waitFor(() -> WealthManager.getInstance(UMApp.getInstance()).getCount() == 2);
		ShadowLooper.idleMainLooper(3, TimeUnit.SECONDS);
		assertEquals("25000.00", total());
	}

	@Test
	public void totalCountsUpInACommaLocale() throws Exception {
		Locale locale = Locale.getDefault();
		// The German locale uses a comma as the decimal separator. The default is restored in
		// finally because it applies to the whole JVM.
		Locale.setDefault(Locale.GERMANY);
		try {
			openHome(1, "20000");
			assertEquals("20000,00", total());
		} finally {
			Locale.setDefault(locale);
		}
	}

	@Test
	public void categorySortShowsGroupedListAndReversesOnSecondTap() throws Exception {
		openHome(2, "20000", "3000");
		UMTitleBar bar = (UMTitleBar) home.findViewById(R.id.frag_dashboard_nav);
		ViewGroup menu = (ViewGroup) home.findViewById(R.id.frag_dashboard_sort_linear);
		((ViewGroup) bar.getLeftView()).getChildAt(0).performClick();
		menu.getChildAt(3).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(((PtrFrameLayout) home.findViewById(R.id.frag_dashborad_pull)).getContentView() instanceof StickyListHeadersListView);
		assertEquals(-5, AppSettings.getInstance(UMApp.getInstance()).wealthSortMode);

		((ViewGroup) bar.getLeftView()).getChildAt(0).performClick();
		menu.getChildAt(3).performClick();
		assertEquals(5, AppSettings.getInstance(UMApp.getInstance()).wealthSortMode);
	}

	@Test
	public void aCardWithAnUnreadableBalanceShowsAndSortsByCategory() throws Exception {
		openHome(1, "20000");
		// The card is added straight to WealthManager with the balance "--", which is not a
		// number, and applySortAndRefresh then has to handle it.
		KPCreaditWealth card = new KPCreaditWealth();
		card.credit = new KPCreaditNewWealth();
		card.credit.balance = "--";
		WealthManager.getInstance(UMApp.getInstance()).items.add(card);
		((HomeFragment) home.findHomeFragment()).applySortAndRefresh();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		GridView grid = (GridView) home.findViewById(R.id.frag_dashborad_gridview);
		// The grid creates child views only after it is measured and laid out, so the 720x1280
		// layout is needed before the children are counted.
		grid.measure(0, 0);
		grid.layout(0, 0, 720, 1280);
		assertEquals(2, grid.getChildCount());
		UMTitleBar bar = (UMTitleBar) home.findViewById(R.id.frag_dashboard_nav);
		((ViewGroup) bar.getLeftView()).getChildAt(0).performClick();
		((ViewGroup) home.findViewById(R.id.frag_dashboard_sort_linear)).getChildAt(3).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertEquals(2, WealthManager.getInstance(UMApp.getInstance()).getCount());
		ListView rows = ((StickyListHeadersListView) ((PtrFrameLayout) home.findViewById(R.id.frag_dashborad_pull)).getContentView()).getWrappedList();
		rows.measure(0, 0);
		rows.layout(0, 0, 720, 1280);
		// Equal counts mean that every adapter row, including the card's row, produced a view
		// after layout.
		assertEquals(rows.getAdapter().getCount(), rows.getChildCount());
	}

	@Test
	public void titleRowHeightInALinearLayout() {
		home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		LinearLayout column = new LinearLayout(home);
		UMTitleBar bar = new UMTitleBar(home);
		column.addView(bar);
		// The LinearLayout is passed as the parent. Measuring with zero specs (UNSPECIFIED) then
		// has to yield exactly the 120 that was set.
		bar.setTitleBarHeight(120, column);
		column.measure(0, 0);
		assertEquals(120, bar.getMeasuredHeight());
	}

	@Test
	public void categorySortDeletesTheLastWealth() throws Exception {
		openHome(1, "20000");
		UMTitleBar bar = (UMTitleBar) home.findViewById(R.id.frag_dashboard_nav);
		((ViewGroup) bar.getLeftView()).getChildAt(0).performClick();
		((ViewGroup) home.findViewById(R.id.frag_dashboard_sort_linear)).getChildAt(3).performClick();
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		StickyListHeadersListView list = (StickyListHeadersListView) ((PtrFrameLayout) home.findViewById(R.id.frag_dashborad_pull)).getContentView();
		ListView rows = list.getWrappedList();
		WrapperView row = (WrapperView) rows.getChildAt(0);
		// The long-click listener is called directly on the first row to reveal the remove control
		// inside that row's WrapperView.
		rows.getOnItemLongClickListener().onItemLongClick(rows, row, 0, 0);
		row.getItem().findViewById(R.id.category_item_remove_ll).performClick();
		assertEquals(0, list.getAdapter().getCount());
		deletedOnBackend();
	}

	@Test
	public void deleteRemovesTheRecordOnTheBackend() throws Exception {
		openHome(1, "20000");
		GridView grid = (GridView) home.findViewById(R.id.frag_dashborad_gridview);
		View tile = grid.getChildAt(0);
		// A long press on the only tile shows its remove layout, and that click sends the delete.
		grid.getOnItemLongClickListener().onItemLongClick(grid, tile, 0, 0);
		tile.findViewById(R.id.wealth_remove_layout).performClick();
		deletedOnBackend();
	}

	@Test
	public void refreshStillSyncsWhenADeleteFollowsIt() throws Exception {
		openHome(2, "20000", "3000");
		// The third record is added on the backend only, so it can appear locally only through the
		// refresh that follows.
		add("5000");
		String records = "user/" + uid + "/records";
		int asked = TestUMApp.server.received(records).size();
		((HomeFragment) home.findHomeFragment()).fetchHomeData();
		// Spins until the server has received one more records request than before, so the refresh
		// is known to be in flight.
		while (TestUMApp.server.received(records).size() == asked) {
			Thread.sleep(20);
		}
		// The delete is sent before the refresh's reply is handled.
		GridView grid = (GridView) home.findViewById(R.id.frag_dashborad_gridview);
		View tile = grid.getChildAt(0);
		grid.getOnItemLongClickListener().onItemLongClick(grid, tile, 0, 0);
		tile.findViewById(R.id.wealth_remove_layout).performClick();
		// The refresh is kept only if a wealth worth 5000 arrives even though a delete followed
		// it.
		TestUMApp.waitFor(() -> {
			for (Object wealth : WealthManager.getInstance(UMApp.getInstance()).items) {
				if (((KPWealth) wealth).money == 5000) {
					return true;
				}
			}
			return false;
		});
	}

	private void deletedOnBackend() throws Exception {
		TestUMApp.waitFor(() -> {
			// The data array of this reply is read as the backend's record list, and the polling
			// goes on until that list is empty.
			JSONObject reply = new JSONObject(api.uploadRecords(uid, uid, "", "").execute().body().string());
			return reply.optJSONArray("data") != null && reply.optJSONArray("data").length() == 0;
		});
		assertEquals(0, WealthManager.getInstance(UMApp.getInstance()).getCount());
	}
}
