/*
 * Tests the global search screen, reached from home through the resource picker. openSearch gets
 * there with follow; find types a key and waits until result sections appear; the tests then read
 * section headers, count rows and check the intent that a tapped row starts. The expected
 * categories and counts come from what the backend returns for each key.
 */
package cn.torvarex.home;

import static org.junit.Assert.assertEquals;

import android.content.Intent;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowLooper;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.wealths.CreateWealthUniteFragment;
import cn.torvarex.wealths.stock.StockListFragment;
import cn.torvarex.widget.SearchWidget;
import cn.torvarex.widget.UMTitleBar;

@RunWith(RobolectricTestRunner.class)
public class GlobalSearchFragmentTest {

	private GlobalSearchFragment search;
	/**
	 * Holds one child per result category, in display order.
	 */
	private ViewGroup sections;

	/** Home's "+", then the picker's "搜索". */
	@Before
	public void openSearch() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		((ViewGroup) ((UMTitleBar) home.findViewById(R.id.frag_dashboard_nav)).getMiddleView()).getChildAt(0).performClick();
		ResourceListFragment picker = TestUMApp.follow(home);
		((ViewGroup) ((UMTitleBar) picker.findViewById(R.id.frag_resourcelist_nav)).getRightView()).getChildAt(0).performClick();
		search = TestUMApp.follow(picker);
		sections = (ViewGroup) search.findViewById(R.id.search_container);
	}

	/** Types the key and presses enter; returns once the sections are shown. */
	private void find(String key) throws Exception {
		EditText edit = ((SearchWidget) search.findViewById(R.id.search_view)).getEditTextView();
		edit.setText(key);
		edit.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
		// This waits for at least one section, so a key with no results times out after ten
		// seconds instead of passing with zero sections.
		TestUMApp.waitFor(() -> sections.getChildCount() > 0);
	}

	private static String header(ViewGroup section) {
		// In each section, child 0 is a header group and that group's child 0 is the category
		// title.
		return ((TextView) ((ViewGroup) section.getChildAt(0)).getChildAt(0)).getText().toString();
	}

	@Test
	public void resultsComeOneSectionPerCategoryAndAStockOpensItsAddPage() throws Exception {
		find("招商");
		// Three sections for this key, in the order they are checked below: funds, bank products,
		// stocks.
		assertEquals(3, sections.getChildCount());
		assertEquals("基金", header((ViewGroup) sections.getChildAt(0)));
		assertEquals("银行理财", header((ViewGroup) sections.getChildAt(1)));
		ViewGroup stocks = (ViewGroup) sections.getChildAt(2);
		assertEquals("股票", header(stocks));
		// The header plus one row, so child 1 is the only stock.
		assertEquals(2, stocks.getChildCount());
		stocks.getChildAt(1).performClick();
		Intent add = Shadows.shadowOf(search).getNextStartedActivity();
		assertEquals(CreateWealthUniteFragment.class.getName(), add.getComponent().getClassName());
		// The add page receives the type extra and the stock's name; -1 is only the default that
		// getIntExtra returns when the extra is missing.
		assertEquals(9, add.getIntExtra("type", -1));
		assertEquals("招商银行", add.getStringExtra("name"));
	}

	@Test
	public void fiveResultsOfferMoreWhichOpensTheCategoryList() throws Exception {
		find("600");
		ViewGroup stocks = (ViewGroup) sections.getChildAt(0);
		// One header, at most five result rows, then a "more" row, so child 6 is the "more" row.
		assertEquals(1 + 5 + 1, stocks.getChildCount());
		stocks.getChildAt(6).performClick();
		Intent list = Shadows.shadowOf(search).getNextStartedActivity();
		assertEquals(StockListFragment.class.getName(), list.getComponent().getClassName());
		// The search key is passed on, so the category list repeats the same search.
		assertEquals("600", list.getStringExtra("key"));
	}
}
