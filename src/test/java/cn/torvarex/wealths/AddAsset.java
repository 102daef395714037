/*
 * Helpers for the add-wealth tests. picker starts home and opens the resource picker, pick and
 * pickMore tap one of its grids, and choose taps a row of a category screen. Each returns the
 * screen its tap started through TestUMApp.follow, so calls chain in the order a user moves. Every
 * pick starts a fresh HomeActivity. onHome and onDashboard finish a flow by waiting until the
 * saved wealth appears in WealthManager.
 */
package cn.torvarex.wealths;

import android.app.Activity;
import android.view.KeyEvent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;

import java.util.function.Predicate;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.cache.WealthManager;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.ResourceListFragment;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.GridWithScrollView;
import cn.torvarex.widget.UMTitleBar;

/** The way into the add flows: home's add button, the picker's cells, the title bars' buttons. */
public final class AddAsset {

	/** Starts home and taps its add button; the picker that opens. */
	public static ResourceListFragment picker() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		TestUMApp.waitFor(() -> true);
		UMTitleBar bar = (UMTitleBar) home.findViewById(R.id.frag_dashboard_nav);
		((ViewGroup) bar.getMiddleView()).getChildAt(0).performClick();
		return TestUMApp.follow(home);
	}

	/** Taps a cell of the picker's top grid and returns the screen it opens. */
	public static <T extends Activity> T pick(int position) throws Exception {
		return pick(R.id.frag_resourcelist_grid_1, position);
	}

	/** Taps a cell of the picker's second grid ("P2P网贷", "货币基金", "基金", ...). */
	public static <T extends Activity> T pickMore(int position) throws Exception {
		return pick(R.id.frag_resourcelist_grid_2, position);
	}

	private static <T extends Activity> T pick(int gridId, int position) throws Exception {
		ResourceListFragment picker = picker();
		GridWithScrollView grid = (GridWithScrollView) picker.findViewById(gridId);
		// The cell is passed as the clicked view, and the position doubles as the item id.
		grid.performItemClick(grid.getChildAt(position), position, position);
		return TestUMApp.follow(picker);
	}

	/** Taps the row at index of a category screen (BaseCategoryActivity's container). */
	public static <T extends Activity> T choose(Activity category, int index) throws Exception {
		((ViewGroup) category.findViewById(R.id.container)).getChildAt(index).performClick();
		return TestUMApp.follow(category);
	}

	/** Taps the first row of the list whose adapter item matches; fails when none does. */
	public static void row(ListView list, Predicate<Object> match) {
		// getCount and getItemAtPosition include header views. The indices are therefore list
		// positions, the same ones performItemClick takes, and the predicate also sees header
		// data.
		for (int i = 0; i < list.getCount(); i++) {
			if (match.test(list.getItemAtPosition(i))) {
				list.performItemClick(null, i, i);
				return;
			}
		}
		// Reached only when no position matched, which fails the calling test.
		throw new AssertionError("no such row");
	}

	/** The input of the generic form's field (CreateWealthCommonFragment's keys: name, money, optional ...). */
	public static EditText field(CreateWealthCommonFragment form, String key) {
		return form.findField(key).getRightEditText();
	}

	/** Opens the screen's search box (SearchWidget), types the words and presses enter. */
	public static void search(Activity a, String words) {
		a.findViewById(R.id.rl_faker_search).performClick();
		EditText box = (EditText) a.findViewById(R.id.et_search);
		box.setText(words);
		box.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
	}

	public static void right(Activity a, int titleBarId) {
		ViewGroup right = (ViewGroup) ((UMTitleBar) a.findViewById(titleBarId)).getRightView();
		// Clicks the last child of the title bar's right view, the rightmost button when there are
		// several.
		right.getChildAt(right.getChildCount() - 1).performClick();
	}

	/** Waits for the form to open home, follows it and returns the dashboard's wealth of that type and money. */
	public static KPWealth onHome(Activity form, int type, double money) throws Exception {
		// Money matches within 0.005, so 5200.5 also matches a stored 5200.499 or 5200.504.
		return onHome(form, w -> w.type == type && Math.abs(w.money - money) < 0.005);
	}

	public static KPWealth onHome(Activity form, Predicate<KPWealth> match) throws Exception {
		// Waits for the form to start home and follows it, so HomeActivity is built, then searches
		// the dashboard's wealths.
		TestUMApp.waitFor(() -> Shadows.shadowOf(form).peekNextStartedActivity() != null);
		TestUMApp.follow(form);
		return onDashboard(match);
	}

	/** Waits for the dashboard's wealths (WealthManager) to hold a matching one. */
	public static KPWealth onDashboard(Predicate<KPWealth> match) throws Exception {
		WealthManager wealths = WealthManager.getInstance(UMApp.getInstance());
		KPWealth[] found = new KPWealth[1];
		// Scans every item on each pass. When several match, the last matching one is kept because
		// found[0] is overwritten.
		TestUMApp.waitFor(() -> {
			for (int i = 0; i < wealths.getCount(); i++) {
				KPWealth w = (KPWealth) wealths.getItem(i);
				if (match.test(w)) {
					found[0] = w;
				}
			}
			return found[0] != null;
		});
		return found[0];
	}
}
