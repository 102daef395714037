/*
 * On tap, shows an action sheet with two app choices plus cancel. AppLaunchDialogListener then
 * acts on the choice through this listener's fragment.
 */
package cn.torvarex.scene.bill;

import android.view.View;

class AlarmShareClickListener implements View.OnClickListener {
	final CreaditBillAlarmFragment fragment;

	AlarmShareClickListener(CreaditBillAlarmFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		this.fragment.showActionSheet(new AppLaunchDialogListener(this), "取消",
				"支付宝", "微信");
	}
}
