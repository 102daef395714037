package cn.torvarex.wealths.detail.transaction;

import android.view.View;
import android.widget.AdapterView;

class ItemLongClickListener implements AdapterView.OnItemLongClickListener {
	
	final TransactionListActivity activity;
	
	ItemLongClickListener(TransactionListActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view,
			int position, long id) {
		// Returning false leaves the long press unconsumed, so a normal item click can still
		// follow it. The totals footer has no item and offers nothing to delete.
		if (position < activity.adapter.getCount()) {
			activity.confirmDelete((TransactionItem)activity.adapter.getItem(position));
		}
		return false;
	}
	
}
