/*
 * Covers the stock quote list, the first entry of pick item 3. stocks() waits for the two hot
 * stocks in the frag_grid grid. One test adds the first hot stock with 100 in its money field. The
 * other searches 招商, pages past its single result, then searches for nothing. stockAdapter holds
 * the search results, and the MultiStateView shows whether there is content.
 */
package cn.torvarex.wealths.stock;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.wealths.AddAsset;
import cn.torvarex.wealths.CreateWealthCommonFragment;
import cn.torvarex.widget.MultiStateView;

/** The picker's "股票", "股票行情": a hot stock added; a search paged to its end, and one finding nothing. */
@RunWith(RobolectricTestRunner.class)
public class StockListFragmentTest {

	private static StockListFragment stocks() throws Exception {
		StockListFragment stocks = AddAsset.choose(AddAsset.pickMore(3), 0);
		TestUMApp.waitFor(() -> ((GridView) stocks.findViewById(R.id.frag_grid)).getCount() == 2);
		return stocks;
	}

	@Test
	public void addsHotStock() throws Exception {
		StockListFragment stocks = stocks();
		GridView hot = (GridView) stocks.findViewById(R.id.frag_grid);
		// The grid is clicked with its first child as the view, unlike the list clicks in these
		// tests, which pass null.
		hot.performItemClick(hot.getChildAt(0), 0, 0);
		CreateWealthCommonFragment form = TestUMApp.follow(TestUMApp.follow(stocks));
		AddAsset.field(form, "money").setText("100");
		AddAsset.right(form, R.id.frag_discovery_home_nav);
		AddAsset.onHome(form, 9, 165000);
	}

	@Test
	public void searchPagesToEndAndShowsEmptyForNone() throws Exception {
		StockListFragment stocks = stocks();
		MultiStateView state = (MultiStateView) stocks.findViewById(R.id.multiStateView);
		AddAsset.search(stocks, "招商");
		TestUMApp.waitFor(() -> stocks.stockAdapter.getCount() == 1);
		// Paging past the only result raises a toast but keeps both the row and the CONTENT state,
		// so an empty next page does not clear the list.
		stocks.loadMore();
		TestUMApp.waitFor(() -> "已经没有数据了".equals(ShadowToast.getTextOfLatestToast()));
		assertEquals(MultiStateView.ViewState.CONTENT, state.getViewState());
		assertEquals(1, stocks.stockAdapter.getCount());
		AddAsset.search(stocks, "不存在");
		TestUMApp.waitFor(() -> state.getViewState() == MultiStateView.ViewState.EMPTY);
	}
}
