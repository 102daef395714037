/*
 * Goes through the internet-finance picker of item 8. platforms() waits for two platforms, and
 * categories() opens the first platform's categories. From there, one category opens the add form
 * directly and the other opens a product list first. The search screen is opened from the search
 * placeholder and is checked for one hit and one miss. Each test starts from a fresh picker, so
 * the tests share no state.
 */
package cn.torvarex.wealths.platform;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import android.widget.ListView;

import org.json.JSONObject;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.wealths.AddAsset;
import cn.torvarex.wealths.CreateWealthCommonFragment;
import cn.torvarex.widget.MultiStateView;

/** The picker's "互联网理财": platforms, their categories, a category's products, the search. */
@RunWith(RobolectricTestRunner.class)
public class PlatformCategoryFragmentTest {

	private static PlatformCategoryFragment platforms() throws Exception {
		PlatformCategoryFragment list = AddAsset.pickMore(8);
		TestUMApp.waitFor(() -> list.adapter.getCount() == 2);
		return list;
	}

	/** The first platform's categories: a header row, then "定期理财" (a product list), "基金" (one product). */
	private static PlatformSubCategoryFragment categories() throws Exception {
		PlatformCategoryFragment list = platforms();
		((ListView) list.findViewById(R.id.frag_base_list_search_listview)).performItemClick(null, 0, 0);
		PlatformSubCategoryFragment sub = TestUMApp.follow(list);
		// The adapter counts the two categories while the list view also has the header at
		// position 0, so positions 1 and 2 below are the categories.
		TestUMApp.waitFor(() -> sub.adapter.getCount() == 2);
		return sub;
	}

	@Test
	public void addsProductOfCategory() throws Exception {
		PlatformSubCategoryFragment sub = categories();
		// Position 2 is 基金, which goes straight to the add form without a product list.
		sub.listView.performItemClick(null, 2, 2);
		CreateWealthCommonFragment form = TestUMApp.follow(TestUMApp.follow(sub));
		AddAsset.field(form, "money").setText("3000");
		AddAsset.right(form, R.id.frag_discovery_home_nav);
		AddAsset.onHome(form, 1, 3000);
	}

	@Test
	public void productListOpensAddForm() throws Exception {
		PlatformSubCategoryFragment sub = categories();
		// Position 1 is 定期理财, which opens PlatformProductListFragment instead of the form.
		sub.listView.performItemClick(null, 1, 1);
		PlatformProductListFragment products = TestUMApp.follow(sub);
		TestUMApp.waitFor(() -> products.adapter.getCount() == 2);
		// Products are raw JSONObject items, read by their name key.
		assertEquals("招财宝180天", ((JSONObject) products.adapter.getItem(0)).getString("name"));
		((ListView) products.findViewById(R.id.frag_base_list_search_listview)).performItemClick(null, 0, 0);
		CreateWealthCommonFragment form = TestUMApp.follow(TestUMApp.follow(products));
		// Only the presence of the product field is checked, and nothing is saved.
		assertNotNull(AddAsset.field(form, "product"));
	}

	@Test
	public void searchFindsProductsAndShowsEmptyForNone() throws Exception {
		PlatformCategoryFragment list = platforms();
		list.findViewById(R.id.rl_faker_search).performClick();
		PlatformSearchFragment search = TestUMApp.follow(list);
		AddAsset.search(search, "保险");
		// 保险 matches exactly one product, 保险理财一年.
		TestUMApp.waitFor(() -> search.adapter.getCount() == 1);
		assertEquals("保险理财一年", ((JSONObject) search.adapter.getItem(0)).getString("name"));
		AddAsset.search(search, "不存在");
		MultiStateView state = (MultiStateView) search.findViewById(R.id.multiStateView);
		// The empty state is waited for rather than asserted at once, because the search answers
		// after the call returns.
		TestUMApp.waitFor(() -> state.getViewState() == MultiStateView.ViewState.EMPTY);
	}
}
