/*
 * Negative-button handler of the delete confirmation dialog built in
 * TransactionListActivity.confirmDelete; its click runs no code of its own.
 */
package cn.torvarex.wealths.detail.transaction;

import android.view.View;

class CancelDeleteListener implements View.OnClickListener {
	
	final TransactionListActivity activity;
	
	CancelDeleteListener(TransactionListActivity activity) {
		this.activity = activity;
	}
	

	@Override
	public void onClick(View v) {

	}
	
}
