/*
 * Checks the analysis page that the home dashboard's total-assets header opens, using sample
 * wealths that are seeded before home is built. openAnalysis waits until the asset cell no longer
 * shows 0.00. The tests then open the asset, risk, income and liquidity screens from its cells.
 * The liquidity test draws the wave into a bitmap and reads its pixels. The last test starts
 * without sample data and checks that the empty tips lead back to the first tab.
 */
package cn.torvarex.scene.chart;

import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;
import android.widget.AdapterView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;

import java.time.Duration;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.scene.chart.asset.WealthAssetFragment;
import cn.torvarex.scene.chart.flex.WealthFlexFragment;
import cn.torvarex.scene.chart.income.IncomeDetailsSubListFragment;
import cn.torvarex.scene.chart.income.IncomeFragment;
import cn.torvarex.scene.chart.risk.WealthRiskFragment;
import cn.torvarex.scene.setting.SettingMoreActivityTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class AnalysisFragmentTest {

	/**
	 * Reads the text of the view with the given id under root as a plain string.
	 */
	static String text(View root, int id) {
		return ((TextView) root.findViewById(id)).getText().toString();
	}

	/** The analysis page (home's total-assets header opens it) once the user's figures are in. */
	static HomeActivity openAnalysis() throws Exception {
		SettingMoreActivityTest.sampleWealths();
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(R.id.frag_dashboard_header_fix_relative).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		View asset = home.findViewById(R.id.frag_analysis_dashboard_asset);
		// The asset cell shows 0.00 until the figures arrive, so any other value means they have
		// loaded.
		TestUMApp.waitFor(() -> !"0.00".equals(text(asset, R.id.frag_analysis_item_desc_text)));
		return home;
	}

	@Test
	public void cellsOpenAssetAndRisk() throws Exception {
		HomeActivity home = openAnalysis();
		// The total captured here must reappear as the asset screen's left text.
		String total = text(home.findViewById(R.id.frag_analysis_dashboard_asset), R.id.frag_analysis_item_desc_text);
		home.findViewById(R.id.frag_analysis_dashboard_asset).performClick();
		WealthAssetFragment asset = TestUMApp.follow(home);
		// The search runs over the whole window, because the text may lie outside the content
		// view.
		TestUMApp.waitFor(() -> total.equals(text(asset.getWindow().getDecorView(), R.id.chart_asset_left_text)));
		home.findViewById(R.id.frag_analysis_dashboard_risk).performClick();
		WealthRiskFragment risk = TestUMApp.follow(home);
		AdapterView<?> levels = (AdapterView<?>) risk.findViewById(R.id.frag_base_list_listview);
		// The risk list counts as loaded once it has more than four rows.
		TestUMApp.waitFor(() -> levels.getCount() > 4);
		assertTrue(text(risk.getWindow().getDecorView(), R.id.head_desc).contains("投资者"));
	}

	@Test
	public void incomeDayOpensThatDaysIncome() throws Exception {
		HomeActivity home = openAnalysis();
		home.findViewById(R.id.frag_analysis_dashboard_income).performClick();
		IncomeFragment income = TestUMApp.follow(home);
		AdapterView<?> days = (AdapterView<?>) income.findViewById(R.id.chart_income_details_list);
		TestUMApp.waitFor(() -> days.getCount() > 0);
		// Clicking the first day opens that day's income list, which must reach at least four
		// rows.
		days.performItemClick(days.getChildAt(0), 0, 0);
		IncomeDetailsSubListFragment day = TestUMApp.follow(income);
		AdapterView<?> items = (AdapterView<?>) day.findViewById(R.id.frag_base_list_listview);
		TestUMApp.waitFor(() -> items.getCount() >= 4);
	}

	/** The wave stands at the share of money at hand (a 0..1 ratio): under half for the samples. */
	@Test
	public void liquidityWaveFollowsTheRatio() throws Exception {
		HomeActivity home = openAnalysis();
		home.findViewById(R.id.frag_analysis_dashboard_flex).performClick();
		WealthFlexFragment flex = TestUMApp.follow(home);
		View wave = flex.findViewById(R.id.flex_waveview);
		TestUMApp.waitFor(() -> text(flex.getWindow().getDecorView(), R.id.flex_head_money_tips).contains("%"));
		// Four seconds of idle time let the wave animation settle before it is drawn.
		Shadows.shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
		Bitmap b = Bitmap.createBitmap(wave.getWidth(), wave.getHeight(), Bitmap.Config.ARGB_8888);
		wave.draw(new Canvas(b));
		// Canvas y grows downward. A front-coloured pixel at 90% of the height, with a different
		// pixel at half the height, shows that the wave level is below the middle.
		int front = 0xFF4C91E5;
		assertEquals(front, b.getPixel(b.getWidth() / 2, b.getHeight() * 9 / 10));
		assertNotEquals(front, b.getPixel(b.getWidth() / 2, b.getHeight() / 2));
	}

	@Test
	public void noWealthShowsTipsThatLeadHome() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		// With no sample data, tab 3 shows the empty tips; clicking them sets currentTab back to
		// 0.
		home.selectTab(3);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(R.id.emptwealth_analysis_top).performClick();
		assertEquals(0, home.currentTab);
	}
}
