/*
 * Feeds the city list view from a HouseFundManager, whose flat row numbering puts one header row
 * before the fund rows of each letter section. Row count, items and enabled state all come from
 * the manager's section math. Every row is a reusable HouseFundItemView that is switched between
 * its header layout and its fund layout.
 */
package cn.torvarex.wealths.housefund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.KPHouseFund;

public class HouseFundAdapter extends BaseAdapter {
	
	private Context context;

	public HouseFundAdapter(Context c) {
		context = c;
	}

	private HouseFundManager dataSource;

	public void setDataSource(HouseFundManager manager) {
		dataSource = manager;
		// Redraws the list so the rows follow the new manager's sections.
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// Each section adds its header row to its fund count. Without a manager the list is empty.
		return dataSource != null ? dataSource.getTotalCount3() : 0;
	}

	@Override
	public Object getItem(int pos) {
		return dataSource != null ? dataSource.getItemAt(pos) : null;
	}

	@Override
	public long getItemId(int id) {
		return 0;
	}

	// Section header rows are not clickable
	@Override
	public boolean isEnabled(int position) {
		return dataSource != null && !(dataSource.getItemAt(position) instanceof IndexSection);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		HouseFundItemView itemView = null;
		if (convertView == null) {
			itemView = new HouseFundItemView(context);
			// The view tags itself, so getTag on a recycled convertView returns the same
			// HouseFundItemView.
			itemView.setTag(itemView);
			convertView = itemView;
		} else {
			itemView = (HouseFundItemView) convertView.getTag();
		}
			
		Object dataItem = dataSource.getItemAt(position);
		if (dataItem instanceof KPHouseFund) {
			KPHouseFund fund = (KPHouseFund) dataItem;
			if (fund != null) { itemView.setHouseFund(fund); }
		} else if (dataItem instanceof IndexSection){
			itemView.setIndexPath((IndexSection) dataItem);
			itemView.setBackgroundColor(context.getResources().getColor(R.color.title_gap));
		}

		return convertView;
	}
	
}
