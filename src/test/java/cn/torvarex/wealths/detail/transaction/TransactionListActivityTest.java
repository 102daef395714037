/*
 * Drives the trade-record flow of a held stock or fund end to end under Robolectric. An asset is
 * added and its detail opened, record() fills and confirms the form started from the detail's
 * title bar, and the list opened from the detail's "交易明细" row is then checked and edited. The
 * helpers keep no state between calls, and each test builds its own asset by id. The form runs as
 * its own activity, so its result is handed back to the detail by hand. Only after that is the
 * detail paused and resumed, and record() keeps this order.
 */
package cn.torvarex.wealths.detail.transaction;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.ViewGroup;

import androidx.test.platform.app.InstrumentationRegistry;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.wealths.detail.WealthDetailFragment;
import cn.torvarex.wealths.detail.WealthDetailFragmentTest;
import cn.torvarex.widget.UMTitleBar;

/** Trade records of a stock or fund: recorded from the detail's title menu, listed and removed from its "交易明细" row. */
@RunWith(RobolectricTestRunner.class)
public class TransactionListActivityTest {

	/**
	 * Clicks the last child of the title bar's right view, so the menu or confirm button must be
	 * the one added last. With an empty right view, getChildAt(-1) gives null and the click
	 * throws.
	 */
	static void right(Activity screen, int titleBarId) {
		ViewGroup right = (ViewGroup) ((UMTitleBar) screen.findViewById(titleBarId)).getRightView();
		right.getChildAt(right.getChildCount() - 1).performClick();
	}

	/** A long press on the list row at position (the totals footer follows the records). */
	static void longPress(TransactionListActivity list, int position) {
		// Calls the listener directly instead of going through the view, and passes the position
		// as the id as well.
		list.listView.getOnItemLongClickListener().onItemLongClick(list.listView, list.listView.getChildAt(position), position, position);
	}

	/** Opens the record form from the detail's title menu, fills it, confirms; the detail takes the result as on return. */
	static RecordTransactionActivity record(WealthDetailFragment detail, String option, String amount, String price) throws Exception {
		right(detail, R.id.frag_wealthdetail_nav);
		// Lets the menu opened by the click be shown before its option is tapped.
		ShadowLooper.idleMainLooper();
		WealthDetailFragmentTest.tap(detail.getWindow().getDecorView(), option);
		// The request is read before follow so that the same Intent can be matched when the result
		// is handed back below.
		Intent request = Shadows.shadowOf(detail).peekNextStartedActivity();
		RecordTransactionActivity form = TestUMApp.follow(detail);
		// The amount goes into the form's own amount widget, but the price goes into the third
		// child of the container, so a change in the form's field order breaks this helper.
		ViewGroup fields = (ViewGroup) form.findViewById(R.id.container);
		form.amountWidget.getRightEditText().setText(amount);
		((cn.torvarex.widget.CreateWealthItemWidget) fields.getChildAt(2)).getRightEditText().setText(price);
		right(form, R.id.frag_discovery_home_nav);
		// Ends when the confirm either closes the form or is refused with a toast. Both outcomes
		// return the form, so the caller can check which one happened.
		TestUMApp.waitFor(() -> form.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
		if (form.isFinishing()) {
			// Robolectric does not deliver a finished activity's result by itself, so it is passed
			// to the detail here. The pause and resume after it then run the detail's own return
			// path.
			Shadows.shadowOf(detail).receiveResult(request, Shadows.shadowOf(form).getResultCode(), Shadows.shadowOf(form).getResultIntent());
			InstrumentationRegistry.getInstrumentation().callActivityOnPause(detail);
			InstrumentationRegistry.getInstrumentation().callActivityOnResume(detail);
		}
		return form;
	}

	/** The text of the list's totals footer (the row after the records). */
	static String footer(TransactionListActivity list) {
		// The list view's adapter has one row more than list.adapter, and position
		// list.adapter.getCount() is that extra row. It is built here with no recycled view.
		return ((android.widget.TextView) list.listView.getAdapter().getView(list.adapter.getCount(), null, list.listView).findViewById(R.id.item3)).getText().toString();
	}

	/** The list opens with the holding the stock was added with, so its total is the shares held; the detail shows the cost per share and the principal. */
	@Test
	public void recordsAStockBuyThenListsAndRemovesTheTrade() throws Exception {
		String id = WealthDetailFragmentTest.add("STOCK", "{'stock_id':'401','count':100,'costStockPrices':1500}");
		WealthDetailFragment detail = WealthDetailFragmentTest.open(id);
		WealthDetailFragmentTest.settle(detail);
		// Worked numbers: 100 shares at 1500 plus 20 at 1600 give amount 120 and principal 150000
		// + 32000 = 182000. The cost per share is 182000 / 120 = 1516.666…, shown as 1516.67.
		record(detail, "记一笔买入", "20", "1600");
		JSONObject stock = WealthDetailFragmentTest.record("STOCK", id);
		assertEquals(120, stock.getDouble("amount"), 0);
		assertEquals(182000, stock.getDouble("principal"), 0);
		TestUMApp.waitFor(() -> "182000.00元".equals(WealthDetailFragmentTest.row(detail, R.id.detail_stock_3)));
		assertEquals("1516.67元", WealthDetailFragmentTest.row(detail, R.id.detail_stock_2));
		TestUMApp.waitFor(() -> WealthDetailFragmentTest.tap(detail.findViewById(R.id.detail_stock_7), "交易明细"));

		TransactionListActivity list = TestUMApp.follow(detail);
		// The two records are the opening holding of 100 and the recorded buy of 20, which is why
		// the footer reads 120.
		TestUMApp.waitFor(() -> list.adapter.getCount() == 2);
		assertEquals("持股数合计: 120", footer(list));
		Dialog shown = ShadowDialog.getLatestDialog();
		// Position 2 is the footer after the two records. A long press there must open no dialog,
		// so the latest dialog stays the same object.
		longPress(list, 2);
		assertSame(shown, ShadowDialog.getLatestDialog());
		// Confirming removal of row 0 leaves one record and brings the amount back to 100, so that
		// row was the buy of 20.
		longPress(list, 0);
		ShadowDialog.getLatestDialog().findViewById(R.id.btn_pos).performClick();
		TestUMApp.waitFor(() -> list.adapter.getCount() == 1);
		assertEquals(100, WealthDetailFragmentTest.record("STOCK", id).getDouble("amount"), 0);
	}

	@Test
	public void fundRedemptionNeedsASharesCountAndNoMoreThanHeld() throws Exception {
		String id = WealthDetailFragmentTest.add("FUND", "{'fund_id':'201','money':1000,'totalmoney':900,'fundtype':1}");
		WealthDetailFragment detail = WealthDetailFragmentTest.open(id);
		WealthDetailFragmentTest.settle(detail);
		// An empty share count is refused with a toast. The form stays open, so record() hands no
		// result back, and the test finishes the form itself.
		RecordTransactionActivity form = record(detail, "记一笔赎回", "", "100");
		assertEquals("请输入赎回份数", ShadowToast.getTextOfLatestToast());
		// Without the reset, the old toast would end the wait inside the next record() at once.
		ShadowToast.reset();
		form.finish();
		// 5000 shares exceed the 1000 held, so the form refuses the trade, stays open, and the
		// stored amount is still 1000.
		form = record(detail, "记一笔赎回", "5000", "100");
		RecordTransactionActivity refused = form;
		TestUMApp.waitFor(() -> "卖出数量超过持有数量".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(false, refused.isFinishing());
		assertEquals(1000, WealthDetailFragmentTest.record("FUND", id).getDouble("amount"), 0);
	}
}
