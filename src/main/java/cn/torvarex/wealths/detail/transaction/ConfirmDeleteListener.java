/*
 * Positive-button handler of the delete confirmation dialog. It holds the long-pressed item and
 * passes it to the list screen's TransactionListLoader for deletion.
 */
package cn.torvarex.wealths.detail.transaction;

import android.view.View;

class ConfirmDeleteListener implements View.OnClickListener {
	
	final TransactionListActivity activity;
	private final TransactionItem item;

	ConfirmDeleteListener(TransactionListActivity activity, TransactionItem item) {
		this.activity = activity;
		this.item = item;
	}
	
	@Override
	public void onClick(View v) {
		// Type 2 lists fund records and uses the fund delete call, type 9 uses the stock delete
		// call, and any other type sends nothing.
		switch (activity.type) {

		case 2:
			((TransactionListLoader)(activity.callback)).deleteBuyRecord(activity.walletId, item);
			break;
		case 9:
			((TransactionListLoader)(activity.callback)).deleteSellRecord(activity.walletId, item);
			break;
		}
	}
	
}
