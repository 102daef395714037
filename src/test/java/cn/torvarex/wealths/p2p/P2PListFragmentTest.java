/*
 * Checks the P2P platform picker that AddAsset.pickMore opens: hot platforms in a "＊" section
 * first, then sections by letter, adding a demand investment, sections whose refer letters differ
 * only in case, and the empty state for a search with no result. The platforms helper waits until
 * more than three rows are listed before any test reads the list.
 */
package cn.torvarex.wealths.p2p;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;

import java.util.ArrayList;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.modal.KPP2PPlatform;
import cn.torvarex.wealths.AddAsset;
import cn.torvarex.wealths.CreateWealthCommonFragment;
import cn.torvarex.widget.MultiStateView;

/** The picker's "P2P网贷": hot platforms first, then by letter; the add; a search with no result. */
@RunWith(RobolectricTestRunner.class)
public class P2PListFragmentTest {

	private static P2PListFragment platforms() throws Exception {
		P2PListFragment list = AddAsset.pickMore(0);
		// Waits for more than three rows, because the sections and their rows load asynchronously.
		TestUMApp.waitFor(() -> list.listView.getCount() > 3);
		return list;
	}

	private static String name(P2PListFragment list, int row) {
		return ((KPP2PPlatform) list.listView.getItemAtPosition(row)).name;
	}

	@Test
	public void addsDemandInvestment() throws Exception {
		P2PListFragment list = platforms();
		// A hot platform is listed twice, once under "＊" and again under its own letter section.
		assertEquals("＊", list.dataLoader.getSectionLetter(0));
		assertEquals("陆金所", name(list, 1));
		assertEquals("L", list.dataLoader.getSectionLetter(2));
		assertEquals("陆金所", name(list, 3));
		assertEquals("人人贷", name(list, 7));
		list.listView.performItemClick(null, 7, 7);
		// The list opens an intermediate screen, and that screen opens the form, so follow is
		// called twice.
		CreateWealthCommonFragment form = TestUMApp.follow(TestUMApp.follow(list));
		// The second radio button selects the demand type before the amount and the rate are
		// filled in.
		form.findViewById(R.id.check_radio_btn2).performClick();
		AddAsset.field(form, "money").setText("8000");
		AddAsset.field(form, "rate").setText("6");
		AddAsset.right(form, R.id.frag_discovery_home_nav);
		AddAsset.onHome(form, 13, 8000);
	}

	@Test
	public void refersOfEitherCaseRowUnderTheirLetter() throws Exception {
		P2PListFragment list = platforms();
		ArrayList<KPP2PPlatform> mixed = new ArrayList<>();
		for (String refer : new String[] { "b", "A", "a", "B" }) {
			KPP2PPlatform platform = new KPP2PPlatform();
			platform.refer = refer;
			mixed.add(platform);
		}
		// The refers are delivered in the mixed order b, A, a, B. If case made separate sections,
		// rows 2 and 4 would not hold an a and a b.
		list.dataLoader.deliverData(mixed);
		assertEquals("a", ((KPP2PPlatform) list.dataLoader.getItemAt(2)).refer.toLowerCase());
		assertEquals("b", ((KPP2PPlatform) list.dataLoader.getItemAt(4)).refer.toLowerCase());
	}

	@Test
	public void noResultOffersOtherPlatform() throws Exception {
		P2PListFragment list = platforms();
		MultiStateView state = (MultiStateView) list.findViewById(R.id.multiStateView);
		AddAsset.search(list, "不存在");
		TestUMApp.waitFor(() -> state.getViewState() == MultiStateView.ViewState.EMPTY);
		// The tips view in the empty state leads to a form where the user names a platform that is
		// not listed.
		state.getViewForState(MultiStateView.ViewState.EMPTY).findViewById(R.id.tips).performClick();
		CreateWealthCommonFragment form = TestUMApp.follow(TestUMApp.follow(list));
		assertNotNull(AddAsset.field(form, "nametitle"));
	}
}
