/*
 * Takes the picker's fund path. The first entry under pick item 2 opens the fund list, which first
 * loads two hot funds into funds. A search typed into et_search and sent with the Enter key
 * narrows listAdapter to one fund. That fund is then opened and added with its money and optional
 * fields filled.
 */
package cn.torvarex.wealths.fund;

import static org.junit.Assert.assertEquals;

import android.view.KeyEvent;
import android.widget.EditText;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.wealths.AddAsset;
import cn.torvarex.wealths.CreateWealthCommonFragment;
import cn.torvarex.wealths.CreateWealthUniteFragment;

/** The picker's "基金", then "基金行情": the hot funds, a search, the fund added. */
@RunWith(RobolectricTestRunner.class)
public class FundListFragmentTest {

	@Test
	public void searchesAndAddsFund() throws Exception {
		FundListFragment funds = AddAsset.choose(AddAsset.pickMore(2), 0);
		TestUMApp.waitFor(() -> funds.funds != null);
		assertEquals(2, funds.funds.size());
		// The search placeholder is clicked before the editable field is used.
		funds.findViewById(R.id.rl_faker_search).performClick();
		EditText search = (EditText) funds.findViewById(R.id.et_search);
		search.setText("白酒");
		// Only the ACTION_DOWN of Enter is sent, and that alone starts the search here.
		search.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// The match for 白酒 is counted in listAdapter, not in the funds field that holds the hot
		// list.
		TestUMApp.waitFor(() -> funds.listAdapter.getCount() == 1);
		((ListView) funds.findViewById(R.id.frag_base_list_search_listview)).performItemClick(null, 0, 0);
		CreateWealthUniteFragment unite = TestUMApp.follow(funds);
		CreateWealthCommonFragment form = TestUMApp.follow(unite);
		AddAsset.field(form, "money").setText("1000");
		AddAsset.field(form, "optional").setText("1150");
		AddAsset.right(form, R.id.frag_discovery_home_nav);
		AddAsset.onHome(form, 2, 1220);
	}
}
