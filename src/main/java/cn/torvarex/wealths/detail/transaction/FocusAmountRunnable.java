/*
 * Moves input focus to the amount row; RecordTransactionActivity.initData posts it to its handler
 * so it runs after setup returns.
 */
package cn.torvarex.wealths.detail.transaction;

class FocusAmountRunnable implements Runnable {

	final RecordTransactionActivity activity;
	
	FocusAmountRunnable(RecordTransactionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void run() {
		activity.amountWidget.requestFocus();
	}
	
}
