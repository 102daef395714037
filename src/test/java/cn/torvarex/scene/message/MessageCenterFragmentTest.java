/*
 * Opens the message center from home's title bar and checks two actions against the test server
 * and MessageCache: opening a message marks it read, and deleting one removes it.
 * TestUMApp.server.received counts the requests that arrived at each path. A full refetch
 * afterwards must not bring the removed message back. open() is public so other tests can start
 * from a center loaded with its four sample messages.
 */
package cn.torvarex.scene.message;

import android.os.Looper;
import android.view.ViewGroup;
import android.widget.ListView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.cache.MessageCache;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.framework.UMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.modal.KPMessage;
import cn.torvarex.news.NewsFragment;
import cn.torvarex.widget.UMTitleBar;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class MessageCenterFragmentTest {

	/** Home's message icon (title bar, right) opens the message center, which fetches the messages. */
	public static MessageCenterFragment open() throws Exception {
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
		((ViewGroup) ((UMTitleBar) home.findViewById(R.id.frag_dashboard_nav)).getRightView()).getChildAt(0).performClick();
		MessageCenterFragment center = TestUMApp.follow(home);
		// The test server's sample holds four messages, and the positions used below depend on
		// that count.
		TestUMApp.waitFor(() -> center.adapter.getCount() == 4);
		return center;
	}

	@Test
	public void openMarksReadAndDeleteRemoves() throws Exception {
		MessageCenterFragment center = open();
		ListView list = (ListView) center.findViewById(R.id.frag_base_list_listview);
		// Newest first, below the header.
		KPMessage news = (KPMessage) list.getItemAtPosition(1);
		assertEquals("每日财讯", news.title);

		// List position 1 is the first message below the header; opening it starts NewsFragment
		// and sends one read request.
		list.performItemClick(null, 1, 0);
		TestUMApp.waitFor(() -> Shadows.shadowOf(center).peekNextStartedActivity() != null);
		assertEquals(NewsFragment.class.getName(), Shadows.shadowOf(center).getNextStartedActivity().getComponent().getClassName());
		assertEquals(1, TestUMApp.server.received("msgcenter/m4/read").size());
		MessageCache cache = MessageCache.getInstance(UMApp.getInstance());
		// load is called before each check so the assertion reads the cache's stored state and not
		// an earlier copy.
		cache.load();
		assertEquals(1, ((KPMessage) cache.getItem(cache.getCount() - 1)).status);

		KPMessage card = (KPMessage) list.getItemAtPosition(3);
		// A long click at list position 3 shows the delete control. Idling runs the posted UI
		// update, and the adapter index is 2 because the adapter does not count the one header row
		// (3 - 1).
		list.getOnItemLongClickListener().onItemLongClick(list, null, 3, 0);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		MessageListItem row = (MessageListItem) center.adapter.getView(2, null, list);
		row.findViewById(R.id.message_item_delete).performClick();
		// Deleting drops the adapter count from 4 to 3, and the server gets one remove request for
		// that message's id.
		TestUMApp.waitFor(() -> center.adapter.getCount() == 3);
		assertEquals(1, TestUMApp.server.received("msgcenter/" + card.id + "/remove").size());
		cache.load();
		assertEquals(3, cache.getCount());

		// Fetched again from the start, the removed message stays away.
		AppSettings.getInstance(UMApp.getInstance()).lastUpdateDate = null;
		UMApp.getInstance().fetchUserStatus();
		TestUMApp.waitFor(() -> AppSettings.getInstance(UMApp.getInstance()).lastUpdateDate != null);
		cache.load();
		assertEquals(3, cache.getCount());
	}
}
