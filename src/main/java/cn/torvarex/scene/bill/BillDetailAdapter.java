/*
 * Backs a list of bill detail rows. Callers push items through updateDetails, and getView builds
 * or reuses a CreaditBillDetailListItem for each row, hiding the connector line above the first
 * row and below the last.
 */
package cn.torvarex.scene.bill;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPCreaditBillWealth;

import java.util.ArrayList;

public class BillDetailAdapter extends BaseAdapter {

	private ArrayList<KPCreaditBillWealth.BillDetails> details;
	private Context context;

	public BillDetailAdapter(Context context) {
		this.context = context;
	}

	/**
	 * With isRefresh true the new items are appended to those already shown; with false the list
	 * is cleared first. A null arrayList adds nothing but still notifies the view.
	 */
	public void updateDetails(ArrayList<KPCreaditBillWealth.BillDetails> arrayList, boolean isRefresh) {
		if (details == null) {
			details = new ArrayList<>();
		}
		if (!isRefresh)
			details.clear();
		if (arrayList != null) {
			for (int i = 0; i < arrayList.size(); i++) {
				details.add(arrayList.get(i));
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		return details == null ? 0 : details.size();
	}

	@Override
	public Object getItem(int position) {
		return details == null ? null : details.get(position);
	}

	@Override
	public long getItemId(int index) {
		return 0;
	}

	@Override
	public View getView(int position, View row, ViewGroup parent) {
		CreaditBillDetailListItem item;
		if (row == null) {
			item = new CreaditBillDetailListItem(context);
			item.setTag(item);
			row = item;
		} else {
			item = (CreaditBillDetailListItem) row.getTag();
		}
		KPCreaditBillWealth.BillDetails detail = details.get(position);
		if (detail != null) {
			// With a single row, the position 0 branch wins, so the up line is hidden and the down
			// line stays visible.
			item.setData(detail);
			if (position == 0)
				item.setLineShow(false, true);
			else if (position == getCount() - 1)
				item.setLineShow(true, false);
			else
				item.setLineShow(true, true);
		}
		return row;
	}
}
