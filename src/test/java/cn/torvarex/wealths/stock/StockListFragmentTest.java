package cn.torvarex.wealths.stock;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.wealths.AddAsset;
import cn.torvarex.wealths.CreateWealthCommonFragment;
import cn.torvarex.widget.MultiStateView;

/** The picker's "股票", "股票行情": the hot stocks, a search, the stock added. */
@RunWith(RobolectricTestRunner.class)
public class StockListFragmentTest {

	private static StockListFragment stocks() throws Exception {
		StockListFragment stocks = AddAsset.choose(AddAsset.pickMore(3), 0);
		GridView hot = (GridView) stocks.findViewById(R.id.frag_grid);
		TestUMApp.waitFor(() -> hot.getAdapter().getCount() == 2);
		return stocks;
	}

	@Test
	public void addsStockFound() throws Exception {
		StockListFragment stocks = stocks();
		AddAsset.search(stocks, "招商");
		TestUMApp.waitFor(() -> stocks.stockAdapter.getCount() == 1);
		((ListView) stocks.findViewById(R.id.frag_base_list_search_listview)).performItemClick(null, 0, 0);
		CreateWealthCommonFragment form = TestUMApp.follow(TestUMApp.follow(stocks));
		AddAsset.field(form, "money").setText("100");
		AddAsset.right(form, R.id.frag_discovery_home_nav);
		AddAsset.onHome(form, 9, 3320);
	}

	@Test
	public void showsEmptyForUnknownStock() throws Exception {
		StockListFragment stocks = stocks();
		AddAsset.search(stocks, "不存在");
		MultiStateView state = (MultiStateView) stocks.findViewById(R.id.multiStateView);
		TestUMApp.waitFor(() -> state.getViewState() == MultiStateView.ViewState.EMPTY);
		assertEquals(0, stocks.stockAdapter.getCount());
	}
}
