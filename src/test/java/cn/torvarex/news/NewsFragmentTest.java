/*
 * Checks the news feed opened from the message center, running against the shared test server and
 * reading the query parameters that server recorded. The first test loads a page, then loads more
 * at the list's end and refreshes by pulling down at the top. It also likes a post twice, and
 * opens a post's image, its comments and its article. The second opens a post named by id and
 * checks the fetched detail. Real draw traversals are switched on for each test and off
 * afterwards, because the refresh spinner only reports after its animation has been drawn.
 */
package cn.torvarex.news;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;
import org.robolectric.shadows.ShadowView;

import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.scene.message.MessageCenterFragment;
import cn.torvarex.scene.message.MessageCenterFragmentTest;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class NewsFragmentTest {

	/** The pull-to-refresh spinner reports a refresh when its view animation has run: real drawing. */
	@Before
	public void realDrawing() {
		ShadowView.setUseRealDrawTraversals(true);
	}

	@After
	public void fakeDrawing() {
		// Draw traversals are turned off again so that later tests in the same process run with
		// the default.
		ShadowView.setUseRealDrawTraversals(false);
	}

	private static List<Map<String, String>> pages() {
		// Each entry holds the query parameters of one request to this path, in the order the
		// requests arrived.
		return TestUMApp.server.received("community/hotwind");
	}

	private static Map<String, String> last() {
		return pages().get(pages().size() - 1);
	}

	/** The message center's "每日财讯" message opens the feed. */
	@Test
	public void feedPagesLikesAndOpens() throws Exception {
		MessageCenterFragment center = MessageCenterFragmentTest.open();
		ListView messages = (ListView) center.findViewById(R.id.frag_base_list_listview);
		// List position 1 is the message that opens the feed.
		messages.performItemClick(null, 1, 0);
		TestUMApp.waitFor(() -> Shadows.shadowOf(center).peekNextStartedActivity() != null);
		// The count is taken before the feed opens, so index before is the feed's own first
		// request even if earlier tests already hit the path.
		int before = pages().size();
		NewsFragment feed = TestUMApp.follow(center);
		TestUMApp.waitFor(() -> feed.newsAdapter.getCount() == 3);
		// The first request sends page "20" and an empty timestamp.
		assertEquals("20", pages().get(before).get("page"));
		assertEquals("", pages().get(before).get("timestamp"));

		// Scrolled to the end: the next page starts after the last item.
		feed.listView.setSelection(2);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		// The fling past the end of the list is what triggers the next-page load; the idle time
		// lets the scroll settle.
		feed.listView.fling(2000);
		ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
		// Once isLoading is false, the response has been handled.
		TestUMApp.waitFor(() -> pages().size() > before + 1 && !feed.isLoading);
		assertEquals("2024-05-08 08:00:00", last().get("timestamp"));
		assertEquals(3, feed.newsAdapter.getCount());

		// Pulled down at the top: the first page again.
		feed.listView.setSelection(0);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		int scrolled = pages().size();
		View swipe = feed.findViewById(R.id.swipe_refresh_layout);
		long t = SystemClock.uptimeMillis();
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 100, 100, 0));
		// The finger moves down in 50 px steps from y 150 to 1000, with the event time tracking y,
		// which gives a pull of 900 px before release.
		for (int y = 150; y <= 1000; y += 50) {
			swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + y, MotionEvent.ACTION_MOVE, 100, y, 0));
		}
		swipe.dispatchTouchEvent(MotionEvent.obtain(t, t + 1100, MotionEvent.ACTION_UP, 100, 1000, 0));
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		TestUMApp.waitFor(() -> pages().size() > scrolled && !feed.isLoading);
		// A refresh asks again with an empty timestamp.
		assertEquals("", last().get("timestamp"));
		assertEquals(3, feed.newsAdapter.getCount());

		// Like: sent once, a second like is refused.
		NewsItemView row = (NewsItemView) feed.newsAdapter.getView(0, null, feed.listView);
		row.findViewById(R.id.news_item_agree_linear).performClick();
		// The like is posted to the up endpoint of post 1001 exactly once. The repeat is answered
		// by a toast.
		TestUMApp.waitFor(() -> TestUMApp.server.received("community/1001/up").size() == 1);
		row.findViewById(R.id.news_item_agree_linear).performClick();
		TestUMApp.waitFor(() -> "已get".equals(ShadowToast.getTextOfLatestToast()));

		row.findViewById(R.id.news_items_img).performClick();
		NewsImageFragment image = TestUMApp.follow(feed);
		assertTrue(image.getIntent().getStringExtra("img").endsWith("news/1001.png"));

		row.findViewById(R.id.news_item_comment_linear).performClick();
		NewsDetailFragment comments = TestUMApp.follow(feed);
		assertEquals("评论", comments.titleBar.getTitleView().getText().toString());
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		String url = Shadows.shadowOf(comments.webView).getLastLoadedUrl();
		assertTrue(url.contains("post.php?id=1001"));
		assertTrue(page(url).contains("央行下调存款准备金率"));

		// A row opens the post's own article.
		feed.listView.performItemClick(row, 0, 0);
		NewsDetailFragment article = TestUMApp.follow(feed);
		ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
		assertTrue(page(Shadows.shadowOf(article.webView).getLastLoadedUrl()).contains("释放长期资金约1万亿元"));
	}

	private static String page(String url) throws Exception {
		// The \A delimiter matches only at the start of the input, so next() returns the whole
		// body as one string.
		try (java.util.Scanner in = new java.util.Scanner(new java.net.URL(url).openStream(), "UTF-8")) {
			return in.useDelimiter("\\A").next();
		}
	}

	/** A message naming a post by id: the detail is fetched (community/{id}). */
	@Test
	public void postOpensById() throws Exception {
		MessageCenterFragment center = MessageCenterFragmentTest.open();
		((ListView) center.findViewById(R.id.frag_base_list_listview)).performItemClick(null, 2, 0);
		TestUMApp.waitFor(() -> Shadows.shadowOf(center).peekNextStartedActivity() != null);
		NewsDetailFragment detail = TestUMApp.follow(center);
		// The detail is loaded asynchronously; identify becomes 1003 once the fetched post is
		// bound.
		TestUMApp.waitFor(() -> "1003".equals(detail.news.identify));
		assertEquals("8", ((TextView) detail.findViewById(R.id.news_item_comment_count_tv)).getText().toString());
		assertEquals("原文", detail.titleBar.getTitleView().getText().toString());
	}
}
