/*
 * Exercises the generic create form, whose fields are looked up by key through findField. Two
 * tests reach it from the bank list via otherBankForm and one from the picker's custom entry.
 * Successes are checked on the dashboard by type and amount. The interest test also reads what the
 * test server received on addrecord, to check how the term was sent.
 */
package cn.torvarex.wealths;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;

import android.view.View;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.framework.UMApp;
import cn.torvarex.wealths.bankcard.BankCardListFragment;

/** The generic form: a bank card by hand (bank list, "其他银行", type 12) and a custom asset (type 11). */
@RunWith(RobolectricTestRunner.class)
public class CreateWealthCommonFragmentTest {

	private static CreateWealthCommonFragment otherBankForm() throws Exception {
		BankCardListFragment list = AddAsset.pick(0);
		TestUMApp.waitFor(() -> list.listView.getCount() > 2);
		// The target row sits second from the end, so its position is count - 2; the wait above
		// makes sure such a row exists.
		list.listView.performItemClick(null, list.listView.getCount() - 2, 0);
		CreateWealthUniteFragment unite = TestUMApp.follow(list);
		// The bank list starts a unite screen, which starts the common form.
		return TestUMApp.follow(unite);
	}

	@Test
	public void addsBankCardByHand() throws Exception {
		CreateWealthCommonFragment form = otherBankForm();
		form.findField("name").getRightEditText().setText("民生银行");
		form.findField("money").getRightEditText().setText("800");
		form.findField("userbankcard").getRightEditText().setText("6688");
		AddAsset.right(form, R.id.frag_discovery_home_nav);
		AddAsset.onHome(form, 12, 800);
	}

	/** The picker's "自定义", tab "计息": rate, start date and a term counted in days. */
	@Test
	public void addsInterestAssetWithTermInDays() throws Exception {
		CreateWealthCommonFragment form = TestUMApp.follow(AddAsset.pickMore(9));
		// The second radio button switches to the interest tab, where rate and during are filled
		// next.
		form.findViewById(R.id.check_radio_btn2).performClick();
		AddAsset.field(form, "name").setText("私募定投");
		AddAsset.field(form, "money").setText("20000");
		AddAsset.field(form, "rate").setText("4.5");
		// The right button of the during row, pressed next, makes this 90 count as days.
		AddAsset.field(form, "during").setText("90");
		((View) form.findField("during")).findViewById(R.id.detail_right_dateselect_right_btn).performClick();
		AddAsset.right(form, R.id.frag_discovery_home_nav);
		AddAsset.onHome(form, 11, 20000);
		String uid = AppSettings.getInstance(UMApp.getInstance()).getUid();
		// received lists every addrecord body the server got for this guest; the last one is this
		// form's save.
		List<Map<String, String>> added = TestUMApp.server.received("user/" + uid + "/addrecord");
		JSONObject sent = new JSONObject(added.get(added.size() - 1).get("content"));
		assertEquals("90", sent.getString("days"));
		// The term is sent under days, and the during key is left out.
		assertFalse(sent.has("during"));
	}

	@Test
	public void refusesEmptyName() throws Exception {
		CreateWealthCommonFragment form = otherBankForm();
		form.findField("money").getRightEditText().setText("800");
		AddAsset.right(form, R.id.frag_discovery_home_nav);
		// An always-true wait gives queued main-thread work one pass before the toast is read.
		TestUMApp.waitFor(() -> true);
		assertEquals("请输入名称", ShadowToast.getTextOfLatestToast());
		// No next screen was started, so the refused save stays on the form.
		assertNull(Shadows.shadowOf(form).getNextStartedActivity());
	}
}
