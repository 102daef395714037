/*
 * Title bar handler of the record form: the left button leaves through back(), the right button
 * runs submitTransaction, and a title click does nothing.
 */
package cn.torvarex.wealths.detail.transaction;

import cn.torvarex.widget.UMTitleBar;

class RecordTitleBarListener implements UMTitleBar.TitleBarListener {
	
	final RecordTransactionActivity activity;
	
	RecordTitleBarListener(RecordTransactionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onTitleClick() {

	}
	@Override
	public void onLeftClick() {
		activity.back();
	}
	@Override
	public void onRightClick() {
		activity.submitTransaction();
	}
}
