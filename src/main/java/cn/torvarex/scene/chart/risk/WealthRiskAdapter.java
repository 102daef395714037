/*
 * Feeds a list of key and value rows to a ListView, drawing each row with a reused WealthRiskItem.
 */
package cn.torvarex.scene.chart.risk;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import java.util.ArrayList;

public class WealthRiskAdapter extends BaseAdapter {
	private Context context;

	private ArrayList<WealthRiskEntry> items;
	
	public WealthRiskAdapter(Context context) {
		this.context = context;
	}
	
	/**
	 * Keeps the given list itself and does not notify the list view; the caller sets the adapter
	 * afterwards, so the rows are read then.
	 */
	public void setItems(ArrayList<WealthRiskEntry> items) {
		this.items = items;
	}
	
	@Override
	public int getCount() {
		return items==null?0:items.size();
	}

	@Override
	public Object getItem(int position) {
		
		return items.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		WealthRiskItem item;
		if(convertView==null) {
			item = new WealthRiskItem(context);
			// The view is its own tag, so a recycled convertView hands back the same item.
			item.setTag(item);
			convertView = item;
		} else {
			item = (WealthRiskItem)convertView.getTag();
		}
		
		WealthRiskEntry entry = items.get(position);
		if(entry!=null) {
			item.setEntry(entry);
		}
		
		return convertView;
	}

}
