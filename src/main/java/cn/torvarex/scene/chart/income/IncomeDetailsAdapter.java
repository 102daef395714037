/*
 * Binds IncomeDetailItem rows to FlexItemWidget views, creating a new one only when no recycled
 * view is passed in. subList chooses between the sub-list and main-list bindings, and hasHeader
 * only changes the index mapping in getDetailItem.
 */
package cn.torvarex.scene.chart.income;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.torvarex.framework.BaseListAdapter;
import cn.torvarex.scene.chart.flex.FlexItemWidget;

public class IncomeDetailsAdapter extends BaseListAdapter<IncomeDetailsListFragment.IncomeDetailItem> {

	private boolean hasHeader;
	private boolean subList;

	public IncomeDetailsAdapter(Context mContext) {
		super(mContext);
	}

	/**
	 * With a header, ListView position 1 maps to items.get(0). Position 0 is the header itself and
	 * must not be passed, since it would ask for index -1.
	 */
	public IncomeDetailsListFragment.IncomeDetailItem getDetailItem(int position) {

		if (items != null) {
			if (hasHeader) {
				return items.get(position - 1);
			} else {
				return items.get(position);
			}
		}

		return null;
	}

	public void setHasHeader(boolean hasHeader) {

		this.hasHeader = hasHeader;
	}

	public void setSubList(boolean subList) {
		this.subList = subList;
	}

	@Override
	public IncomeDetailsListFragment.IncomeDetailItem getItem(int position) {
		// Adapter positions already skip the header, so no offset is applied here.
		return items != null ? items.get(position) : null;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {

		View v = null;

		if (convertView == null) {
			v = new FlexItemWidget(context);
		} else {
			v = convertView;
		}

		IncomeDetailsListFragment.IncomeDetailItem item = items.get(position);
		if (item != null) {
			if (subList) {
				(((FlexItemWidget) v)).setDetailsSubListData(item);
			} else {
				(((FlexItemWidget) v)).setDetailsListData(item);
			}
			// Only the final row resets its margins; every other row gets the indented bottom
			// divider.
			if (position == items.size() - 1) {
				(((FlexItemWidget) v)).resetMargins();
			} else {
				(((FlexItemWidget) v)).indentBottomLine();
			}
		}
		return v;
	}

}
