/*
 * Walks the picker's bank-product path. products() picks entry 3, clicks the row whose
 * KPFinanceBank is 工商银行, and waits for that bank's products. One test adds the first product with
 * an amount of 50000. The other asks for a next page and checks both the kept rows and the index
 * sent to the server.
 */
package cn.torvarex.wealths.finance;

import static org.junit.Assert.assertEquals;

import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.util.List;
import java.util.Map;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.modal.KPFinanceBank;
import cn.torvarex.wealths.AddAsset;
import cn.torvarex.wealths.CreateWealthCommonFragment;
import cn.torvarex.wealths.CreateWealthUniteFragment;

/** The picker's "银行理财": a bank, its products (20 a page), one added. */
@RunWith(RobolectricTestRunner.class)
public class FinanceListFragmentTest {

	private static FinanceListFragment products() throws Exception {
		FinanceBankListFragment banks = AddAsset.pick(3);
		TestUMApp.waitFor(() -> banks.listView.getCount() > 1);
		// The bank row is found by its item, not by its position, so a reordered bank list still
		// works.
		AddAsset.row(banks.listView, o -> o instanceof KPFinanceBank && "工商银行".equals(((KPFinanceBank) o).bank));
		FinanceListFragment list = TestUMApp.follow(banks);
		TestUMApp.waitFor(() -> list.financeAdapter.getCount() > 0);
		return list;
	}

	@Test
	public void addsBankProduct() throws Exception {
		FinanceListFragment list = products();
		((ListView) list.findViewById(R.id.frag_base_list_search_listview)).performItemClick(null, 0, 0);
		CreateWealthUniteFragment unite = TestUMApp.follow(list);
		CreateWealthCommonFragment form = TestUMApp.follow(unite);
		AddAsset.field(form, "money").setText("50000");
		AddAsset.right(form, R.id.frag_discovery_home_nav);
		AddAsset.onHome(form, 5, 50000);
	}

	@Test
	public void nextPageKeepsListWhenNoMore() throws Exception {
		FinanceListFragment list = products();
		// Only 2 products came back for a page of 20. The next request therefore starts at index
		// 20 and finds nothing, the toast says so, and the 2 rows are kept rather than cleared.
		assertEquals(2, list.financeAdapter.getCount());
		list.loadMore();
		TestUMApp.waitFor(() -> "已经没有数据了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(2, list.financeAdapter.getCount());
		List<Map<String, String>> queries = TestUMApp.server.received("finance/query");
		// The last finance/query request is the one loadMore sent.
		assertEquals("20", queries.get(queries.size() - 1).get("index"));
	}
}
