/*
 * Follows the mortgage path of pick item 4 across two screens. stepTwo() waits for the first
 * form's defaults, fills the commercial principal and moves on to CreateHouseLoanPostFragment,
 * where the start date and the pay day are set. One test picks a pay day from the list dialog and
 * finds the saved loan of type 16 on the home screen. The other moves the start date a month ahead
 * and expects the change to be refused, with the old date kept.
 */
package cn.torvarex.wealths.houseloan;

import static org.junit.Assert.assertEquals;

import android.app.DatePickerDialog;
import android.content.DialogInterface;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.util.Calendar;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.modal.KPHouseLoanWealth;
import cn.torvarex.wealths.AddAsset;
import cn.torvarex.wealths.CreateWealthCommonFragment;

/** The picker's "房贷": the loan's amounts, then step 2 with its start date and pay day. */
@RunWith(RobolectricTestRunner.class)
public class CreateHouseLoanPostFragmentTest {

	private static CreateHouseLoanPostFragment stepTwo() throws Exception {
		CreateWealthCommonFragment form = TestUMApp.follow(AddAsset.pickMore(4));
		// rate1 is filled after the form opens, so the wait keeps the assertion and the input
		// below from running before it.
		TestUMApp.waitFor(() -> AddAsset.field(form, "rate1").length() > 0);
		// rate1 is the commercial loan's rate.
		assertEquals("4.90", AddAsset.field(form, "rate1").getText().toString());
		AddAsset.field(form, "origin1").setText("500000");
		AddAsset.right(form, R.id.frag_discovery_home_nav);
		return TestUMApp.follow(form);
	}

	@Test
	public void addsLoanWithPayDay() throws Exception {
		CreateHouseLoanPostFragment post = stepTwo();
		post.findViewById(R.id.item2).performClick();
		// Item 19 of the zero-based pay-day list is the 20th, which gives the saved text 每月20日还款.
		Shadows.shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(19);
		AddAsset.right(post, R.id.frag_createmortgage_post_nav);
		KPHouseLoanWealth loan = (KPHouseLoanWealth) AddAsset.onHome(post, w -> w.type == 16);
		assertEquals("每月20日还款", loan.payDayString);
	}

	@Test
	public void refusesStartInFuture() throws Exception {
		CreateHouseLoanPostFragment post = stepTwo();
		// The date the step opened with, kept to show that the refused pick leaves it unchanged.
		String today = post.startDate;
		post.findViewById(R.id.item1).performClick();
		DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
		Calendar next = Calendar.getInstance();
		// Calendar.add carries into the next year in December. Calendar.MONTH is zero-based in
		// both get and updateDate, so the month is passed on as it is.
		next.add(Calendar.MONTH, 1);
		picker.updateDate(next.get(Calendar.YEAR), next.get(Calendar.MONTH), next.get(Calendar.DAY_OF_MONTH));
		picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
		// Lets any work posted by the button click run before the toast is read.
		ShadowLooper.idleMainLooper();
		assertEquals("开始时间超过现在时间", ShadowToast.getTextOfLatestToast());
		assertEquals(today, post.startDate);
	}
}
