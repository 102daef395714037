/*
 * Adds a brokerage account whose login needs a branch. The broker at row 3 of the broker list, the
 * second entry of pick item 3, opens CreateSecurityAccountFragment, whose first three input
 * widgets take two login values and the branch. Submitting without a branch must raise a toast and
 * send no bindaccount request. The branch list is then opened from the branch widget, row 4 is
 * picked, and its result is handed back to the form by hand. After that, the submit reaches the
 * server with the branch's code and the account appears on the home screen.
 */
package cn.torvarex.wealths.security;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.widget.LinearLayout;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.modal.KPSecuritiesWealth;
import cn.torvarex.wealths.AccountInputWidget;
import cn.torvarex.wealths.AddAsset;
import cn.torvarex.wealths.CreateSecurityAccountFragment;

/** The picker's "股票", the brokerage list, a broker whose login needs the branch picked from its list (none picked: asked for). */
@RunWith(RobolectricTestRunner.class)
public class BusinessListFragmentTest {

	@Test
	public void picksBranchForLogin() throws Exception {
		SecurityListFragment brokers = AddAsset.choose(AddAsset.pickMore(3), 1);
		TestUMApp.waitFor(() -> brokers.listView.getCount() > 3);
		brokers.listView.performItemClick(null, 3, 3);
		CreateSecurityAccountFragment form = TestUMApp.follow(brokers);
		LinearLayout fields = (LinearLayout) form.findViewById(R.id.frag_addsecurityaccont_username_linear);
		AccountInputWidget branch = (AccountInputWidget) fields.getChildAt(2);
		((AccountInputWidget) fields.getChildAt(0)).getEdit().setText("66001234");
		((AccountInputWidget) fields.getChildAt(1)).getEdit().setText("zx2024");
		// Counts the earlier bind requests, so the refused submit can be shown to add none.
		int binds = TestUMApp.server.received("stockjobber/bindaccount").size();
		form.findViewById(R.id.frag_addsecurityaccount_submit_btn).performClick();
		TestUMApp.waitFor(() -> true);
		assertEquals("请选择营业部", ShadowToast.getTextOfLatestToast());
		assertEquals(binds, TestUMApp.server.received("stockjobber/bindaccount").size());
		branch.getTextView().performClick();
		ShadowActivity shadow = Shadows.shadowOf(form);
		// Read before follow, so receiveResult below can match the same request.
		Intent request = shadow.peekNextStartedActivity();
		BusinessListFragment branches = TestUMApp.follow(form);
		// Branches are grouped: B at 0 with 北京建国路营业部 at 1, and S at 3, so row 4 is the first S
		// branch, 上海淮海路营业部.
		assertEquals("B", branches.indexAdapter.getSectionTitle(0));
		assertEquals("北京建国路营业部", ((BusinessItem) branches.adapter.getItem(1)).name);
		assertEquals("S", branches.indexAdapter.getSectionTitle(3));
		branches.listView.performItemClick(null, 4, 4);
		ShadowActivity picked = Shadows.shadowOf(branches);
		// Robolectric does not return the picked branch by itself. Passing the picker's result
		// code and intent is what fills the branch widget.
		shadow.receiveResult(request, picked.getResultCode(), picked.getResultIntent());
		assertEquals("上海淮海路营业部", branch.getTextView().getText().toString());
		form.findViewById(R.id.frag_addsecurityaccount_submit_btn).performClick();
		AddAsset.onHome(form, w -> w instanceof KPSecuritiesWealth && "66001234".equals(((KPSecuritiesWealth) w).accountName));
		List<Map<String, String>> sent = TestUMApp.server.received("stockjobber/bindaccount");
		// The last bind request carries 21 as the picked branch's code.
		assertEquals("21", sent.get(sent.size() - 1).get("branch"));
	}
}
