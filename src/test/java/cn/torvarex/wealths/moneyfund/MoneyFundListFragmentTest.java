/*
 * Covers the money-fund list of pick item 1. funds() waits until the header, the hot funds and the
 * first letter group are in. The first test checks that layout and adds the second hot fund. The
 * second test searches by fund code and then for nothing. Section letters come from fundIndex and
 * names from the list view's items at the same positions.
 */
package cn.torvarex.wealths.moneyfund;

import static org.junit.Assert.assertEquals;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.modal.KPMoneyFund;
import cn.torvarex.wealths.AddAsset;
import cn.torvarex.wealths.CreateWealthCommonFragment;
import cn.torvarex.widget.MultiStateView;

/** The picker's "货币基金": hot funds under "热门", the rest by letter; a search; the fund added. */
@RunWith(RobolectricTestRunner.class)
public class MoneyFundListFragmentTest {

	private static MoneyFundListFragment funds() throws Exception {
		MoneyFundListFragment funds = AddAsset.pickMore(1);
		TestUMApp.waitFor(() -> funds.listView.getCount() > 3);
		return funds;
	}

	private static String fund(MoneyFundListFragment funds, int row) {
		return ((KPMoneyFund) funds.listView.getItemAtPosition(row)).name;
	}

	@Test
	public void addsHotFund() throws Exception {
		MoneyFundListFragment funds = funds();
		// Rows 0 to 2 are the '#' header and the two hot funds, and row 3 is the H header, so row
		// 4 is the first fund under H.
		assertEquals("#", funds.fundIndex.getSectionLetter(0));
		assertEquals("理财通", fund(funds, 1));
		assertEquals("余额宝", fund(funds, 2));
		assertEquals("H", funds.fundIndex.getSectionLetter(3));
		assertEquals("华夏现金增利", fund(funds, 4));
		// Row 2 is 余額宝's row. follow is applied twice, because the form is the second screen
		// opened from the list.
		funds.listView.performItemClick(null, 2, 2);
		CreateWealthCommonFragment form = TestUMApp.follow(TestUMApp.follow(funds));
		AddAsset.field(form, "money").setText("1000");
		AddAsset.right(form, R.id.frag_discovery_home_nav);
		AddAsset.onHome(form, 1, 1000);
	}

	@Test
	public void searchesByCodeAndShowsEmptyForNone() throws Exception {
		MoneyFundListFragment funds = funds();
		MultiStateView state = (MultiStateView) funds.findViewById(R.id.multiStateView);
		AddAsset.search(funds, "003003");
		// The code 003003 yields one fund under its header, and countEntries counts the header
		// too.
		TestUMApp.waitFor(() -> funds.fundIndex.countEntries() == 2);
		assertEquals("华夏现金增利", fund(funds, 1));
		AddAsset.search(funds, "不存在");
		TestUMApp.waitFor(() -> funds.fundIndex.countEntries() == 0);
		assertEquals(MultiStateView.ViewState.EMPTY, state.getViewState());
	}
}
