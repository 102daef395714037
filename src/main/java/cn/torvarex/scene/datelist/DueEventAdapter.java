/*
 * Feeds due events to a list, drawing each with a DueListItemView that is reused when the list
 * passes one back.
 */
package cn.torvarex.scene.datelist;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class DueEventAdapter extends BaseAdapter {
	
	private Context context;
	private ArrayList<DueCalendarFragment.DueEvent> events;
	
	public DueEventAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * getEvent(position) returns the event that getView(position) draws.
	 */
	public DueCalendarFragment.DueEvent getEvent(int position) {
		// A null or empty list gives null for any position.
		if(events!=null&&events.size()>0)
			return events.get(position);
		return null;
	}

	@Override
	public int getCount() {
		return events!=null?events.size():0;
	}

	@Override
	public Object getItem(int position) {
		
		return getEvent(position);
	}

	@Override
	public long getItemId(int position) {
		
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if(convertView==null) {
			// A new row is made only when none is passed in; a recycled one is rebound below.
			convertView = new DueListItemView(context);
		}
		
		DueCalendarFragment.DueEvent event = events.get(position);
		// A null entry is left unbound.
		if(event!=null) {
			((DueListItemView)convertView).setData(event);;
		}
		return convertView;
	}

}
