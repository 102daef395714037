/*
 * Reacts to month page changes. It first tells the fragment the slide direction, then hands that
 * month's event list to the fragment's handler as message 650.
 */
package cn.torvarex.scene.datelist;

import android.os.Message;
import android.support.v4.view.ViewPager;

import java.util.ArrayList;

class DueCalendarPageListener implements android.support.v4.view.ViewPager.OnPageChangeListener {
    final DueCalendarFragment fragment;
    /**
     * Month keys in page order. Page i reads months.get(i), so the list must have at least as many
     * entries as the pager has pages.
     */
    private final ArrayList months;

    DueCalendarPageListener(DueCalendarFragment dueCalendarFragment, ArrayList arraylist) {
        fragment = dueCalendarFragment;
        months = arraylist;
    }

    @Override
    public void onPageScrollStateChanged(int i) {
    }

    @Override
    public void onPageScrolled(int i, float f, int j) {
    }

    @Override
    public void onPageSelected(int i) {
        fragment.updateSlideDirection(i);
        if (fragment.eventsByMonth != null && fragment.eventsByMonth.size() > 0 && months != null && months.size() > 0) {
            String s = (String) months.get(i);
            ArrayList arraylist = (ArrayList) fragment.eventsByMonth.get(s);
            Message message = new Message();
            message.what = 650;
            // May be null when the month has no entry in eventsByMonth; the handler receives it as
            // is.
            message.obj = arraylist;
            fragment.handler.sendMessage(message);
        }
    }
}
