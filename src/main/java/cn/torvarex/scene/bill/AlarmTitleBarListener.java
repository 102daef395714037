/*
 * Routes title bar taps for the alarm fragment. The left button goes back, and right or title taps
 * do nothing.
 */
package cn.torvarex.scene.bill;

import cn.torvarex.widget.UMTitleBar;

class AlarmTitleBarListener implements UMTitleBar.TitleBarListener {
	final CreaditBillAlarmFragment fragment;

	AlarmTitleBarListener(CreaditBillAlarmFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onLeftClick() {
		this.fragment.back();
	}

	@Override
	public void onRightClick() {

	}

	@Override
	public void onTitleClick() {

	}
}
