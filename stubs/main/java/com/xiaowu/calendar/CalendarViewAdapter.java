// Stand-in for the calendar library's CalendarViewAdapter, written from its callers.
package com.xiaowu.calendar;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;

/**
 * One page per month of setData (yyyy-MM, also the page titles), shown by the given views in
 * turn: page i uses view i % views.length, and a CalendarCard is turned to that page's month.
 */
public class CalendarViewAdapter<V extends View> extends PagerAdapter {

    private final V[] views;
    private final int[] pageOfView;
    private ArrayList<String> months = new ArrayList<String>();

    public CalendarViewAdapter(V[] views) {
        this.views = views;
        this.pageOfView = new int[views.length];
    }

    public void setData(ArrayList<String> months) {
        this.months = months;
        notifyDataSetChanged();
    }

    public V[] getAllItems() {
        return views;
    }

    @Override
    public int getCount() {
        return months.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return months.get(position);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        V view = views[position % views.length];
        pageOfView[position % views.length] = position;
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view instanceof CalendarCard) {
            ((CalendarCard) view).showMonth(months.get(position));
        }
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        // The view may already serve another page.
        if (pageOfView[position % views.length] == position) {
            container.removeView((View) object);
        }
    }
}
