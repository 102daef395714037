/*
 * Opens the safety screen from the settings shield row and checks that it shows one row per entry
 * of the safe_item_title array, that the first row carries the array's first title, and that the
 * status text is the one for a connected network.
 */
package cn.torvarex.home;

import static org.junit.Assert.assertEquals;

import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;

@RunWith(RobolectricTestRunner.class)
public class SafeFragmentTest {

	@Test
	public void settingsShieldRowOpensTheSafetyItems() throws Exception {
		HomeActivity home = TestUMApp.openSettings(Robolectric.buildActivity(HomeActivity.class).setup().get());
		home.findViewById(R.id.frag_setting_safe).performClick();
		SafeFragment safe = TestUMApp.follow(home);
		ViewGroup items = (ViewGroup) safe.findViewById(R.id.frag_safe_contanier);
		String[] titles = safe.getResources().getStringArray(R.array.safe_item_title);
		// The rows are built from the resource array, so their count equals its length.
		assertEquals(titles.length, items.getChildCount());
		assertEquals(titles[0], ((TextView) items.getChildAt(0).findViewById(R.id.safe_item_title)).getText().toString());
		// Robolectric's device is on a connected mobile network.
		assertEquals("安全盾已开启", ((TextView) safe.findViewById(R.id.frag_safe_tv2)).getText().toString());
	}
}
