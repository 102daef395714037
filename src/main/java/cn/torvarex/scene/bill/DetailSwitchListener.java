/*
 * On each switch change, sets the repay label to repaid or unpaid, then passes the new state to
 * the fragment's requestAlarmUpdate.
 */
package cn.torvarex.scene.bill;

import cn.torvarex.widget.ShSwitchView;

class DetailSwitchListener implements ShSwitchView.OnSwitchChangeListener {
	final CreaditBillDetailFragment fragment;

	DetailSwitchListener(CreaditBillDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSwitchChanged(boolean isOn) {
		this.fragment.repayText.setText(isOn ? "已还款" : "未还款");
		this.fragment.requestAlarmUpdate(isOn);
	}
}
