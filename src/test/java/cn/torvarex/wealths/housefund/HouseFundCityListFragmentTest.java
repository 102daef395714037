/*
 * Checks the housing-fund city list reached from the first entry of pick item 5. Rows are grouped
 * under letters, with the hot cities under '#' first. A touch on the letter bar shows the touched
 * letter in an overlay, and a search refills the list or leaves it empty. Letters are read from
 * fundManager and names from the list view's items, so row positions count the section headers as
 * rows.
 */
package cn.torvarex.wealths.housefund;

import static org.junit.Assert.assertEquals;

import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.modal.KPHouseFund;
import cn.torvarex.wealths.AddAsset;
import cn.torvarex.widget.MultiStateView;

/** The picker's "住房公积金", "自动查询": the cities by letter, the letter bar, the search. */
@RunWith(RobolectricTestRunner.class)
public class HouseFundCityListFragmentTest {

	private static HouseFundCityListFragment cities() throws Exception {
		HouseFundCityListFragment cities = AddAsset.choose(AddAsset.pickMore(5), 0);
		// More than three rows means the '#' header, its two hot cities and at least the first
		// letter header have loaded.
		TestUMApp.waitFor(() -> cities.listView.getCount() > 3);
		return cities;
	}

	private static String city(HouseFundCityListFragment cities, int row) {
		return ((KPHouseFund) cities.listView.getItemAtPosition(row)).name;
	}

	@Test
	public void hotCitiesFirstThenLettersAndBarJumps() throws Exception {
		HouseFundCityListFragment cities = cities();
		assertEquals("#", cities.fundManager.getLetterAt(0));
		assertEquals("北京", city(cities, 1));
		assertEquals("上海", city(cities, 2));
		assertEquals("H", cities.fundManager.getLetterAt(3));
		assertEquals("杭州", city(cities, 4));
		View bar = cities.findViewById(R.id.frag_base_list_index_search_letterlistview);
		long now = SystemClock.uptimeMillis();
		// A single ACTION_DOWN at x 1, three quarters of the way down the bar. The test expects
		// this to land on H and to show the overlay.
		bar.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, bar.getHeight() * 3 / 4, 0));
		assertEquals(View.VISIBLE, cities.overlayView.getVisibility());
		assertEquals("H", cities.overlayView.getText().toString());
	}

	@Test
	public void searchesCityAndShowsEmptyForNone() throws Exception {
		HouseFundCityListFragment cities = cities();
		MultiStateView state = (MultiStateView) cities.findViewById(R.id.multiStateView);
		AddAsset.search(cities, "杭州");
		// Two rows: a letter header at 0 and 杭州 at 1.
		TestUMApp.waitFor(() -> cities.fundManager.getTotalCount3() == 2);
		assertEquals("杭州", city(cities, 1));
		AddAsset.search(cities, "火星");
		// Waits for the third citylist request (the first load, then the two searches), so the
		// zero count below comes from the 火星 search and not from an earlier state.
		TestUMApp.waitFor(() -> TestUMApp.server.received("housefund/citylist").size() == 3);
		TestUMApp.waitFor(() -> cities.fundManager.getTotalCount3() == 0);
		assertEquals(MultiStateView.ViewState.EMPTY, state.getViewState());
	}
}
