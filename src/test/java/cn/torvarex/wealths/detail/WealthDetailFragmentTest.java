/*
 * Tests the wealth detail screen end to end. Records are created straight through the backend's
 * API, the dashboard HomeActivity is built once and its grid tile tapped, and the resulting
 * WealthDetailFragment is driven by clicks, simulated pulls and the shared input dialog. The
 * static uid and home are shared by every helper and test: add fills uid from the app settings and
 * drops home when the guest changes, tile builds home on first use, and record reads with the
 * cached uid, so add must run before record, tile or open. Edits made on the backend behind the
 * screen are checked after a pull, and edits made on screen are checked by reading the record
 * back.
 */
package cn.torvarex.wealths.detail;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.DatePickerDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v4.widget.SwipeRefreshLayout;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridView;
import android.widget.ListView;
import android.widget.TextView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.lang.reflect.Field;
import java.util.concurrent.TimeUnit;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.cache.WealthManager;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.framework.UMApp;
import cn.torvarex.framework.VerifyCodeDialog;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.MyWebFragment;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.scene.bill.CreaditBillAlarmFragment;
import cn.torvarex.scene.bill.CreaditBillDetailFragment;

/** The wealth detail screen, opened from a dashboard tile, against the backend replacement. */
@RunWith(RobolectricTestRunner.class)
public class WealthDetailFragmentTest {

	/**
	 * The service comes from createServiceWithoutToken; each call below passes the guest's uid
	 * itself.
	 */
	public static final ApiService api = RetrofitFactory.createServiceWithoutToken(ApiService.class);
	/**
	 * Guest id of the last add, compared against the app settings to notice a new guest.
	 */
	public static String uid;
	/**
	 * Dashboard reused by every open while the guest stays the same.
	 */
	public static HomeActivity home;

	/** Adds a record for the guest through the backend's addrecord; its id. */
	public static String add(String type, String content) throws Exception {
		// The first add, or the first after the guest changed, waits until the app has a uid.
		if (uid == null || !uid.equals(AppSettings.getInstance(UMApp.getInstance()).getUid())) {
			TestUMApp.waitFor(() -> AppSettings.getInstance(UMApp.getInstance()).getUid() != null);
			uid = AppSettings.getInstance(UMApp.getInstance()).getUid();
			// An old dashboard would show the previous guest's tiles, so it is dropped and rebuilt
			// on the next tile call.
			home = null;
		}
		// The content is written with single quotes; parsing it with JSONObject and calling
		// toString sends it as standard double-quoted JSON.
		String reply = api.addRecord(uid, type, new JSONObject(content).toString()).execute().body().string();
		// The new id is read from data.id of the reply; a reply without it throws.
		return new JSONObject(reply).getJSONObject("data").getString("id");
	}

	/** The record as the backend holds it now. */
	public static JSONObject record(String type, String id) throws Exception {
		// Reads the stored record through saveRecord with the cached uid, so a prior add is
		// needed.
		return new JSONObject(api.saveRecord(uid, type, id).execute().body().string()).getJSONObject("data");
	}

	/** Opens the dashboard (once) and waits until it shows the record's tile; the tile's position. */
	static int tile(String id) throws Exception {
		if (home == null) {
			// setup runs the activity through create, start and resume, so the grid exists.
			home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		}
		GridView grid = (GridView) home.findViewById(R.id.frag_dashborad_gridview);
		// A one-element array, because the lambda below can only capture effectively final locals.
		int[] at = { -1 };
		TestUMApp.waitFor(() -> {
			// Each poll rescans the whole adapter; a null adapter counts as empty until the grid
			// is bound.
			for (int i = 0; grid.getAdapter() != null && i < grid.getAdapter().getCount(); i++) {
				// A later match overrides an earlier one, so the last tile with this id wins; -1
				// stays while none matches.
				at[0] = id.equals(((KPWealth) grid.getAdapter().getItem(i)).identify) ? i : at[0];
			}
			return at[0] >= 0;
		});
		return at[0];
	}

	/** Taps the record's dashboard tile and waits out the detail's entry animation. */
	public static WealthDetailFragment open(String id) throws Exception {
		int at = tile(id);
		GridView grid = (GridView) home.findViewById(R.id.frag_dashborad_gridview);
		// The view passed is a fresh one from the adapter, and the id is the position.
		grid.performItemClick(grid.getAdapter().getView(at, null, grid), at, at);
		// follow picks up the detail screen the tap started.
		WealthDetailFragment detail = TestUMApp.follow(home);
		// Two seconds of main-looper time let the entry animation finish before the test clicks
		// anything.
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		return detail;
	}

	/**
	 * Idles the main looper 700 ms per poll until the refresh spinner has stopped, so loads
	 * started by open or a pull have posted their results.
	 */
	public static void settle(WealthDetailFragment detail) throws Exception {
		TestUMApp.waitFor(() -> {
			ShadowLooper.idleMainLooper(700, TimeUnit.MILLISECONDS);
			return !detail.refreshLayout.isRefreshing();
		});
	}

	/** A downward drag on the refresh layout, as a finger pulls the screen. */
	static void pull(WealthDetailFragment detail) throws Exception {
		// Settling first keeps a load that is still running from making the refresh check below
		// pass on its own.
		settle(detail);
		View layout = detail.refreshLayout;
		// The pull starts at the top of the content (Robolectric's first focus may have scrolled it a little).
		detail.findViewById(R.id.horizontalScrollView1).scrollTo(0, 0);
		// All events share this down time; each step is 20 ms later than the last.
		long t = SystemClock.uptimeMillis();
		// Y goes from 100 to 900 over four events, a downward drag of 800 px.
		float[] ys = { 100, 160, 400, 900 };
		for (int i = 0; i < ys.length; i++) {
			// The first event is ACTION_DOWN, the last ACTION_UP and those between ACTION_MOVE; x
			// stays at 100.
			int action = i == 0 ? MotionEvent.ACTION_DOWN : i == ys.length - 1 ? MotionEvent.ACTION_UP : MotionEvent.ACTION_MOVE;
			layout.dispatchTouchEvent(MotionEvent.obtain(t, t + 20 * i, action, 100, ys[i], 0));
		}
		// Being in the refreshing state proves the layout took the drag as a pull.
		assertTrue(detail.refreshLayout.isRefreshing());
		// The layout calls its listener when the spinner's animation ends on a drawn frame; a test draws none.
		Field listener = SwipeRefreshLayout.class.getDeclaredField("mListener");
		// mListener is private, so reflection opens it before the fragment's listener can be
		// called by hand.
		listener.setAccessible(true);
		((SwipeRefreshLayout.OnRefreshListener) listener.get(layout)).onRefresh();
		// A second of main-looper time lets the reload started by onRefresh post its result.
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
	}

	/**
	 * The latest dialog of any kind, cast to VerifyCodeDialog; callers use it only while such a
	 * dialog is the newest.
	 */
	public static VerifyCodeDialog dialog() {
		return (VerifyCodeDialog) ShadowDialog.getLatestDialog();
	}

	/**
	 * Types into the newest input dialog and presses its confirm button; an empty text submits an
	 * empty entry.
	 */
	public static void enter(String text) {
		dialog().getEditText().setText(text);
		dialog().findViewById(R.id.dialog_verify_code_confirm).performClick();
	}

	/**
	 * Reads through the window's decor view, so the id is found anywhere on the screen.
	 */
	static String text(Activity screen, int id) {
		return text(screen.getWindow().getDecorView(), id);
	}

	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The value column of a detail row. */
	public static String row(Activity screen, int id) {
		// Detail rows share the same inner id for their value, so the row is found first and then
		// the value inside it.
		return ((TextView) screen.findViewById(id).findViewById(R.id.detail_right_text)).getText().toString();
	}

	/** Taps the row or button showing exactly this text. */
	public static boolean tap(View v, String label) {
		// Only an exact match of the whole text counts, so "05月" does not match a longer label.
		if (v instanceof TextView && label.equals(((TextView) v).getText().toString())) {
			// The text itself may not be clickable; the nearest ancestor with a click listener
			// gets the click instead.
			while (!v.hasOnClickListeners()) {
				v = (View) v.getParent();
			}
			return v.performClick();
		}
		// Depth first over the children; the first match anywhere stops the search.
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			if (tap(((ViewGroup) v).getChildAt(i), label)) {
				return true;
			}
		}
		// No view with this text: nothing is clicked, and false lets a waitFor try again.
		return false;
	}

	@Test
	public void opensTheDetailOfEachType() throws Exception {
		// Each case is a backend type, its content, and the simple class name of the widget the
		// detail must show; the two P2P records expect different widgets.
		String[][] cases = {
			{ "FUND", "{'fund_id':'201','money':1000,'totalmoney':900,'fundtype':1}", "DetailFundWidget" },
			{ "BORROW", "{'username':'张三','mobile':'13800000000','money':3000,'type':0,'borrowtype':1}", "DetailBorrowWidget" },
			{ "P2P", "{'platform':'601','money':10000,'rate':8,'during':6,'p2ptype':100,'category':'按月付息','startdate':'2024-01-01'}", "DetailP2PNewWidget" },
			{ "P2P", "{'platform':'601','money':5000,'rate':6,'days':90,'p2ptype':1,'startdate':'2024-01-01'}", "DetailP2PWidget" },
			{ "HOUSELOAN", "{'origin1':500000,'rate1':4.9,'catid':1,'month':240,'payid':1,'start':'2020-01-01','payday':15}", "DetailHouseLoanWidget" },
			{ "CREADIT", "{'bank':'招商银行','code':'6225','money':-3260.5,'title':'招商银行信用卡电子账单'}", "DetailCreaditMailWidget" },
			{ "HOUSEFUND", "{'city':'北京','money':12000,'housefundtype':1,'monthmoney':1000,'paydate':'15'}", "DetailCustomHouseFundWidget" },
			{ "USERBANKCARD", "{'cardname':'招商银行','bank':'招商银行','card':'6225881234','money':3000}", "DetailUserBankCardWidget" },
		};
		// All records are added before the first open, so the dashboard built by the first tile
		// call shows all eight.
		String[] ids = new String[cases.length];
		for (int i = 0; i < cases.length; i++) {
			ids[i] = add(cases[i][0], cases[i][1]);
		}
		for (int i = 0; i < cases.length; i++) {
			WealthDetailFragment detail = open(ids[i]);
			assertEquals(cases[i][2], detail.detailWidget.getClass().getSimpleName());
			assertTrue(detail.detailWidget.isShown());
			// Each detail is finished, so the next tap starts from the dashboard again.
			detail.finish();
		}
		// ids[4] is the HOUSELOAN case.
		WealthDetailFragment loan = open(ids[4]);
		// The figures fit an equal-instalment loan of 500000 at 4.9%/12 a month over 240 months:
		// about 3272.22 a month, 240 payments come to about 785332.86, and 785332.86 - 500000 =
		// 285332.86 of interest.
		assertEquals("贷款总额 500000.00 + 利息 285332.86", text(loan, R.id.detail_houseloan_desc));
		// The loan's headline money is that monthly payment, shown negative.
		assertEquals("-3272.22", text(loan, R.id.wealth_detail_money_text));
	}

	@Test
	public void pullToRefreshShowsTheRecordAsTheBackendHoldsIt() throws Exception {
		String id = add("DEPOSIT", "{'bank_id':'6','due_id':'3','money':50000,'rate':1.8}");
		WealthDetailFragment detail = open(id);
		assertEquals("50000.00", text(detail, R.id.wealth_detail_money_text));
		// The backend changes the amount behind the open screen; only the pull can show it.
		api.updateRecord(uid, "DEPOSIT", id, "60000").execute();
		pull(detail);
		// Money is shown with two decimals, so 60000 reads as 60000.00.
		TestUMApp.waitFor(() -> "60000.00".equals(text(detail, R.id.wealth_detail_money_text)));
	}

	@Test
	public void bankCardSyncAsksTheImageCodeThenTheSmsCode() throws Exception {
		String id = add("BANKCARD", "{'bank':{'id':'4','name':'建设银行','updated':true,'items':[{'type':0},{'type':1},{'type':2}]},"
				+ "'card':'6217001234','money':5200,'histroy':[{'date':'2024-05-01','money':5000}]}");
		WealthDetailFragment detail = open(id);
		pull(detail);
		// Waits for the state of the image-code request: requestType 999, the dialog up and a
		// cookie from the server.
		TestUMApp.waitFor(() -> detail.requestType == 999 && dialog().isShowing() && !detail.cookie.isEmpty());
		// Cancelling must close the dialog and end the refresh; both are checked after settle.
		dialog().findViewById(R.id.dialog_verify_code_cancel).performClick();
		settle(detail);
		assertFalse(dialog().isShowing());

		pull(detail);
		TestUMApp.waitFor(() -> detail.requestType == 999 && dialog().isShowing() && !detail.cookie.isEmpty());
		// ab12 is taken as the image code and moves the screen on to requestType 998 with the
		// dialog shown again.
		enter("ab12");
		TestUMApp.waitFor(() -> detail.requestType == 998 && dialog().isShowing());
		// The SMS code is the one the server keyed by the guest's uid and the bank id 4 from the
		// record.
		enter(TestUMApp.server.codeFor(uid + ":4"));
		TestUMApp.waitFor(() -> !dialog().isShowing());
		settle(detail);
		// After the sync the container holds two rows, against the one history entry the record
		// was created with.
		assertEquals(2, ((ViewGroup) detail.findViewById(R.id.detail_bankcard_container_ll)).getChildCount());

		pull(detail);
		// A third pull asks for no code and ends at once with a toast ending in 已成功同步.
		assertTrue(ShadowToast.getTextOfLatestToast().endsWith("已成功同步"));
	}

	@Test
	public void brokerageSyncNoticesAStockTheAccountNoLongerHolds() throws Exception {
		// One broker and account shared by the account record and both stocks.
		String jobber = "'jobber':{'id':'501','name':'华泰证券','isweb':0,'items':[]},'account':{'accountid':'A9'},'accountid':'A9'";
		add("JOBBER", "{" + jobber + "}");
		add("STOCK", "{'stock_id':'401','count':100,'costStockPrices':1500,'stocktype':1," + jobber + "}");
		String sold = add("STOCK", "{'stock_id':'402','count':1000,'costStockPrices':30.5,'stocktype':1," + jobber + "}");
		// The tile must be on the dashboard before the stock is deleted on the backend, or open
		// could never find it.
		tile(sold);
		api.deleteRecord(uid, "STOCK", sold).execute();
		// Opening the detail refreshes against the backend, which no longer has this stock.
		WealthDetailFragment detail = open(sold);
		// tap sits inside the wait, so it is retried until the dialog exists and its 确定 button has
		// been clicked.
		TestUMApp.waitFor(() -> ShadowDialog.getLatestDialog() != null && tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定"));
		assertEquals("刷新成功", ShadowToast.getTextOfLatestToast());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// The detail closes itself after the confirmation, and the stock is gone from the local
		// WealthManager as well.
		assertTrue(detail.isFinishing());
		assertEquals(null, WealthManager.getInstance(UMApp.getInstance()).findWealth(sold, 9));
	}

	@Test
	public void houseFundAccountSyncAddsTodaysBalance() throws Exception {
		String id = add("HOUSEFUND", "{'city':'北京','user':'张三','housefundtype':0,'money':36500,'histroy':[{'date':'2024-05-01','money':36000}],"
				+ "'housefund':{'id':'801','city':'北京','web':'https://gjj.beijing.example','infos':[{'param':'number'},{'param':'password'}]}}");
		WealthDetailFragment detail = open(id);
		settle(detail);
		// The one history entry plus the balance the sync adds give two rows.
		assertEquals(2, ((ViewGroup) detail.findViewById(R.id.detail_housefund_container_ll)).getChildCount());
		// The first row shows the record's user field.
		assertEquals("张三", row(detail, R.id.detail_housefund_1));
	}

	@Test
	public void anEmptiedRemarkIsSavedBlankButAnEmptyAmountIsRefused() throws Exception {
		String id = add("MONEYFUND", "{'money_fund_id':'301','money':20000,'fundtype':1,'ext':'零钱'}");
		WealthDetailFragment detail = open(id);
		settle(detail);
		// The amount row and the remark row open the same input dialog; enter works on whichever
		// is newest.
		detail.findViewById(R.id.wealth_detail_money_relative).performClick();
		enter("");
		// An empty amount is refused by toast, and the amount stays 20000, as checked at the end.
		assertEquals("输入不能为空", ShadowToast.getTextOfLatestToast());
		detail.findViewById(R.id.detail_desc).performClick();
		// The dialog opens filled with the current remark.
		assertEquals("零钱", dialog().getEditText().getText().toString());
		enter("");
		// An emptied remark is stored as a single space.
		TestUMApp.waitFor(() -> " ".equals(record("MONEYFUND", id).getString("ext")));
		assertEquals(20000, record("MONEYFUND", id).getDouble("money"), 0);
	}

	@Test
	public void editsTheRemarkAndTheAmountThroughTheInputDialog() throws Exception {
		String id = add("MONEYFUND", "{'money_fund_id':'301','money':20000,'fundtype':1}");
		WealthDetailFragment detail = open(id);
		settle(detail);
		detail.findViewById(R.id.detail_desc).performClick();
		enter("零钱");
		TestUMApp.waitFor(() -> "零钱".equals(row(detail, R.id.detail_desc)));
		// Once the row shows the new remark, the backend record must hold the same ext.
		assertEquals("零钱", record("MONEYFUND", id).getString("ext"));

		detail.findViewById(R.id.wealth_detail_money_relative).performClick();
		enter("25000");
		// 25000 shows with two decimals once saved.
		TestUMApp.waitFor(() -> "25000.00".equals(text(detail, R.id.wealth_detail_money_text)));
		assertEquals(25000, record("MONEYFUND", id).getDouble("money"), 0);
	}

	/** The remark of an other asset (sent with its custom type) and of a bank card added by hand (sent as ext) shows once saved. */
	@Test
	public void showsTheRemarkOfAnOtherAssetAndOfABankCardAddedByHand() throws Exception {
		String other = add("CUSTOM", "{'title':'黄金','money':5000,'type':2,'during':12,'rate':3}");
		String card = add("USERBANKCARD", "{'cardname':'招商银行','bank':'招商银行','card':'6225881234','money':3000}");
		// Each case is a record id, the row to tap and the remark to type; the Integer is unboxed
		// for findViewById.
		Object[][] cases = { { other, R.id.detail_other_3, "金条" }, { card, R.id.detail_bankcard_2, "工资卡" } };
		for (Object[] c : cases) {
			WealthDetailFragment detail = open((String) c[0]);
			settle(detail);
			detail.findViewById((Integer) c[1]).performClick();
			enter((String) c[2]);
			TestUMApp.waitFor(() -> c[2].equals(row(detail, (Integer) c[1])));
			detail.finish();
		}
		// The other asset's type 2 comes back as customtype, while the card's remark is stored as
		// ext.
		assertEquals(2, record("CUSTOM", other).getInt("customtype"));
		assertEquals("工资卡", record("USERBANKCARD", card).getString("ext"));
	}

	@Test
	public void editsAP2PMonthsPrincipalAndStatus() throws Exception {
		// Three months on 12000 at 6% with interest paid monthly.
		String id = add("P2P", "{'platform':'601','money':12000,'rate':6,'during':3,'p2ptype':100,'category':'按月付息','startdate':'2099-01-01'}");
		WealthDetailFragment detail = open(id);
		settle(detail);
		ListView months = (ListView) detail.findViewById(R.id.detail_p2p_new_list);
		// One list row per month of during.
		TestUMApp.waitFor(() -> months.getChildCount() == 3);
		// Tapping a month's amount opens the input dialog for that month's principal.
		months.getChildAt(0).findViewById(R.id.item_money).performClick();
		enter("500");
		TestUMApp.waitFor(() -> "500".equals(text(months.getChildAt(0), R.id.item_money)));

		months.getChildAt(0).findViewById(R.id.item_type).performClick();
		// Item 1 of the status choices shows as 已回 and is stored as payed.
		Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
		TestUMApp.waitFor(() -> "已回".equals(text(months.getChildAt(0), R.id.item_type)));
		JSONObject first = record("P2P", id).getJSONArray("months").getJSONObject(0);
		assertEquals("payed", first.getString("status"));
		// 560 is the 500 entered for the first month plus its interest: 12000 × 6% / 12 = 60.
		assertEquals(560, record("P2P", id).getDouble("payed"), 0);
	}

	@Test
	public void borrowSetsTheDueDateCallsAndRemindsTheBorrower() throws Exception {
		String id = add("BORROW", "{'username':'张三','mobile':'13800000000','money':3000,'type':0,'borrowtype':1,'duedate':'2030-01-01'}");
		WealthDetailFragment detail = open(id);
		settle(detail);
		detail.findViewById(R.id.detail_borrow_2).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		// updateDate counts months from 0, so 4 is May and the row reads 05.
		picker.updateDate(2031, 4, 20);
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		TestUMApp.waitFor(() -> "2031-05-20".equals(row(detail, R.id.detail_borrow_2)));
		assertEquals("2031-05-20", record("BORROW", id).getString("duedate"));

		detail.findViewById(R.id.detail_borrow_1).performClick();
		// btn_pos confirms the call prompt, which then starts an ACTION_CALL to the borrower's
		// mobile.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		Intent call = Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(Intent.ACTION_CALL, call.getAction());
		assertEquals("tel:13800000000", call.getDataString());

		detail.findViewById(R.id.detail_borrow_btn).performClick();
		// The same confirm button sends the reminder; success is reported by toast.
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		TestUMApp.waitFor(() -> "发送提醒成功".equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void linksOutToTheWebAndTheBillScreens() throws Exception {
		String fund = add("MONEYFUND", "{'money_fund_id':'301','money':20000,'fundtype':1}");
		String card = add("CREADIT", "{'bank':'招商银行','creaditcardid':'c1','credit':{'id':'c1','card_num':'6225','credit_limit':'20000',"
				+ "'bank':'招商银行','balance':'-5000','payment_date':'2024-06-05','min_payment':'500','bill_id':'b1','integral':'1200','integral_detail':{'bank':'招商银行','rule':'1元1分','money_worth':'12'},"
				+ "'cycle':'2024-05','countdown_days':5},'bills':[{'year':'2024','datas':[{'id':'b1','cycle':'2024-05','bank':'招商银行',"
				+ "'balance':'-5000','bill_start_date':'2024-04-06','bill_end_date':'2024-05-05','details':[]}]}]}");
		WealthDetailFragment detail = open(fund);
		// The money-fund button opens MyWebFragment with the ranking title.
		detail.findViewById(R.id.detail_moneyfund_btn_relative).performClick();
		Intent web = Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(MyWebFragment.class.getName(), web.getComponent().getClassName());
		assertEquals("货币基金月度收益排行", web.getStringExtra("title"));
		detail.finish();

		detail = open(card);
		settle(detail);
		// The bill list labels bills by month; tapping 05月 opens the record's one bill.
		tap(detail.findViewById(R.id.detail_creadit_new_contanier), "05月");
		Intent bill = Shadows.shadowOf(detail).getNextStartedActivity();
		assertEquals(CreaditBillDetailFragment.class.getName(), bill.getComponent().getClassName());
		assertEquals(card, bill.getStringExtra("id"));
		// The bill is passed as JSON, and its id must be the record's b1.
		assertEquals("b1", new JSONObject(bill.getStringExtra("json")).getString("id"));
		detail.findViewById(R.id.wealthdetail_right_rl).performClick();
		// The top-right area opens the points screen with the card's integral of 1200.
		assertEquals("1200", Shadows.shadowOf(detail).getNextStartedActivity().getStringExtra("integral"));
		ViewGroup right = (ViewGroup) ((cn.torvarex.widget.UMTitleBar) detail.findViewById(R.id.frag_wealthdetail_nav)).getRightView();
		// The last child of the title bar's right view opens the bill alarm.
		right.getChildAt(right.getChildCount() - 1).performClick();
		assertEquals(CreaditBillAlarmFragment.class.getName(), Shadows.shadowOf(detail).getNextStartedActivity().getComponent().getClassName());
	}
}
