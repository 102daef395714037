/*
 * Tests the picker opened by home's "+" button. The table test clicks every entry of the second
 * grid and checks which screen and "type" extra each one starts; the demo test confirms the
 * dialog, then waits for the picker to close and wealths to appear. withText searches a view tree
 * depth-first for a TextView with exactly the given text.
 */
package cn.torvarex.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.cache.WealthManager;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.framework.UMApp;
import cn.torvarex.wealths.CreateWealthUniteFragment;
import cn.torvarex.wealths.housefund.HouseFundCategoryFragment;
import cn.torvarex.wealths.moneyfund.MoneyFundListFragment;
import cn.torvarex.wealths.p2p.P2PListFragment;
import cn.torvarex.wealths.platform.PlatformCategoryFragment;
import cn.torvarex.wealths.security.SecurityCategoryFragment;
import cn.torvarex.widget.GridWithScrollView;
import cn.torvarex.widget.UMTitleBar;

@RunWith(RobolectricTestRunner.class)
public class ResourceListFragmentTest {

	private ResourceListFragment picker;

	/** Home's "+" opens the picker. */
	@Before
	public void openPicker() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		ShadowLooper.idleMainLooper();
		((ViewGroup) ((UMTitleBar) home.findViewById(R.id.frag_dashboard_nav)).getMiddleView()).getChildAt(0).performClick();
		picker = TestUMApp.follow(home);
	}

	/**
	 * Returns the first match in child order, or null; only ViewGroups are searched further.
	 */
	private static View withText(View v, String text) {
		if (v instanceof TextView && text.equals(((TextView) v).getText().toString())) {
			return v;
		}
		for (int i = 0; v instanceof ViewGroup && i < ((ViewGroup) v).getChildCount(); i++) {
			View found = withText(((ViewGroup) v).getChildAt(i), text);
			if (found != null) {
				return found;
			}
		}
		return null;
	}

	@Test
	public void everyFurtherCategoryOpensItsAddFlow() {
		// One row per grid entry in grid order: the expected screen class and type extra. -1 is
		// also the default given to getIntExtra, so those rows pass when the intent has no type.
		Object[][] flows = {
				{ P2PListFragment.class, -1 }, { MoneyFundListFragment.class, -1 },
				{ SecurityCategoryFragment.class, 1 }, { SecurityCategoryFragment.class, 0 },
				{ CreateWealthUniteFragment.class, 16 }, { HouseFundCategoryFragment.class, -1 },
				{ CreateWealthUniteFragment.class, 6 }, { CreateWealthUniteFragment.class, 3 },
				{ PlatformCategoryFragment.class, -1 }, { CreateWealthUniteFragment.class, 11 } };
		GridWithScrollView grid = (GridWithScrollView) picker.findViewById(R.id.frag_resourcelist_grid_2);
		// The table must be as long as the grid, so an added or removed category fails here.
		assertEquals(flows.length, grid.getAdapter().getCount());
		for (int i = 0; i < flows.length; i++) {
			// Calls the grid's item listener with position i and id i, as a tap on child i would.
			grid.performItemClick(grid.getChildAt(i), i, i);
			Intent next = Shadows.shadowOf(picker).getNextStartedActivity();
			// The message is that entry's moreCategories value, so a failure names the category.
			assertEquals(picker.moreCategories[i], ((Class<?>) flows[i][0]).getName(), next.getComponent().getClassName());
			assertEquals(picker.moreCategories[i], flows[i][1], next.getIntExtra("type", -1));
		}
		// None of these entries leaves a dialog open.
		assertTrue(ShadowDialog.getLatestDialog() == null || !ShadowDialog.getLatestDialog().isShowing());
	}

	@Test
	public void demoAccountAddsTheSampleWealths() throws Exception {
		// The demo is asked for only after the app start has obtained the guest uid.
		TestUMApp.waitFor(() -> AppSettings.getInstance(UMApp.getInstance()).getUid() != null);
		picker.findViewById(R.id.frag_resourcelist_experience_tv).performClick();
		// The latest dialog is the confirmation; its button is found by text.
		withText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
		// The picker closes first; the records then load in the background, so the count is polled
		// separately.
		TestUMApp.waitFor(() -> picker.isFinishing());
		TestUMApp.waitFor(() -> WealthManager.getInstance(UMApp.getInstance()).getCount() > 0);
	}
}
