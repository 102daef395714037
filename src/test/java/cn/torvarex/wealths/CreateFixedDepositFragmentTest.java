/*
 * Drives the fixed-deposit form from the asset picker through two validation refusals to a saved
 * record. Each submit goes through the nav bar's right action, and the latest toast is read after
 * each one, so the steps must run in this order.
 */
package cn.torvarex.wealths;

import static org.junit.Assert.assertEquals;

import android.widget.EditText;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;

/** The picker's "定期存款": term, rate and amount (a lone decimal point is refused), then the deposit on the dashboard. */
@RunWith(RobolectricTestRunner.class)
public class CreateFixedDepositFragmentTest {

	@Test
	public void addsDepositFromPicker() throws Exception {
		CreateWealthUniteFragment unite = AddAsset.pick(2);
		CreateFixedDepositFragment form = TestUMApp.follow(unite);
		EditText money = (EditText) form.findViewById(R.id.frag_addfixeddeposit_money_edit);
		EditText rate = (EditText) form.findViewById(R.id.frag_addfixeddeposit_rate_edit);
		// A lone "." is refused with the at-least-100 message, not with a format error.
		money.setText(".");
		AddAsset.right(form, R.id.frag_addfixeddeposit_nav);
		assertEquals("请输入至少100", ShadowToast.getTextOfLatestToast());
		money.setText("5000");
		// The amount is now valid, so the next refusal can only come from the rate.
		rate.setText(".");
		AddAsset.right(form, R.id.frag_addfixeddeposit_nav);
		assertEquals("输入利率不正确", ShadowToast.getTextOfLatestToast());
		rate.setText("2.1");
		AddAsset.right(form, R.id.frag_addfixeddeposit_nav);
		// The saved deposit must reach the dashboard as type 4 with the 5000 typed above.
		AddAsset.onHome(form, 4, 5000);
	}
}
