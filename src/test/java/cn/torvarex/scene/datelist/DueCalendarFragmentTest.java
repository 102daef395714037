/*
 * Opens the due calendar through a push intent on home, after seeding sample wealths. One test
 * opens the wealth from a list row. The other switches to the calendar, finds the month page of
 * the due date and taps that day's cell. It then checks that the day's event is listed. openByPush
 * returns only once events has been loaded.
 */
package cn.torvarex.scene.datelist;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

import com.xiaowu.calendar.CalendarViewAdapter;

import java.util.Calendar;

import cn.ixvevel.app.assistant.R;
import cn.jpush.android.api.JPushInterface;
import cn.torvarex.framework.TestUMApp;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.scene.setting.SettingMoreActivityTest;
import cn.torvarex.wealths.detail.WealthDetailFragment;

import static org.junit.Assert.assertEquals;

@RunWith(RobolectricTestRunner.class)
public class DueCalendarFragmentTest {

	/** No view of the app leads here: a push whose scheme names the screen opens it over home. */
	static DueCalendarFragment openByPush() throws Exception {
		SettingMoreActivityTest.sampleWealths();
		Intent push = new Intent(Intent.ACTION_MAIN).putExtra(JPushInterface.EXTRA_EXTRA,
				"{\"scheme\":\"intent:#Intent;component=cn.ixvevel.app.assistant/cn.torvarex.scene.datelist.DueCalendarFragment;end\"}");
		HomeActivity home = Robolectric.buildActivity(HomeActivity.class, push).setup().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		DueCalendarFragment due = TestUMApp.follow(home);
		// events stays null until the screen has loaded, so the tests wait on it.
		TestUMApp.waitFor(() -> due.events != null);
		return due;
	}

	@Test
	public void listRowOpensTheWealth() throws Exception {
		DueCalendarFragment due = openByPush();
		// A month header, then the deposit that falls due.
		assertEquals(2, due.events.size());
		ListView list = (ListView) due.findViewById(R.id.frag_due_pinned_list);
		// Position 1 is the deposit; position 0 is the month header.
		list.performItemClick(null, 1, 0);
		WealthDetailFragment detail = TestUMApp.follow(due);
		assertEquals(due.events.get(1).id, detail.getIntent().getStringExtra("id"));
	}

	@Test
	public void calendarDayListsItsEvents() throws Exception {
		DueCalendarFragment due = openByPush();
		// The title bar's right button switches to the calendar pager.
		SettingMoreActivityTest.clickTitleRight(due, R.id.frag_due_calendar_nav);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		ViewPager pager = (ViewPager) due.findViewById(R.id.frag_due_viewpager);
		String date = due.events.get(1).dueDate;
		int page = 0;
		// Pages are scanned until one's title is a prefix of the due date.
		while (!date.startsWith(pager.getAdapter().getPageTitle(page).toString())) {
			page++;
		}
		pager.setCurrentItem(page, false);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		Calendar day = Calendar.getInstance();
		// The date is read as year, month and day at fixed positions (0–4, 5–7, 8 onward), and the
		// calendar is set to the first of that month.
		day.set(Integer.parseInt(date.substring(0, 4)), Integer.parseInt(date.substring(5, 7)) - 1, 1);
		// The cell is the first day's offset from Sunday plus day − 1. If a month starts on a
		// Wednesday (DAY_OF_WEEK 4) and the due day is 20, that gives 3 + 19 = 22, which is row 3,
		// column 1.
		int cell = day.get(Calendar.DAY_OF_WEEK) - Calendar.SUNDAY + Integer.parseInt(date.substring(8)) - 1;
		// The adapter holds three item views, so page % 3 selects the one showing this page.
		View card = ((CalendarViewAdapter<?>) pager.getAdapter()).getAllItems()[page % 3];
		// The month card is split into 7 columns and 6 rows, and the tap lands at the centre of
		// the chosen cell.
		float x = (cell % 7 + 0.5f) * card.getWidth() / 7;
		float y = (cell / 7 + 0.5f) * card.getHeight() / 6;
		SettingMoreActivityTest.tap(card, x, y, MotionEvent.ACTION_DOWN);
		SettingMoreActivityTest.tap(card, x, y, MotionEvent.ACTION_UP);
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		ViewGroup shown = (ViewGroup) due.findViewById(R.id.frag_due_event_container);
		// The first entry in the event container must carry the due event's title.
		assertEquals(due.events.get(1).title,
				((TextView) shown.getChildAt(0).findViewById(R.id.detail_left_up_text)).getText().toString());
	}
}
