/*
 * Forwards each switch change to the alarm fragment. It updates the shown repay state first, then
 * calls requestAlarmUpdate with the same value.
 */
package cn.torvarex.scene.bill;

import cn.torvarex.widget.ShSwitchView;

class AlarmSwitchListener implements ShSwitchView.OnSwitchChangeListener {
	final CreaditBillAlarmFragment fragment;

	AlarmSwitchListener(CreaditBillAlarmFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onSwitchChanged(boolean isOn) {
		this.fragment.updateRepayState(isOn);
		this.fragment.requestAlarmUpdate(isOn);
	}
}
