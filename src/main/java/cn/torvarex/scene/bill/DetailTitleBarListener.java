/*
 * Routes title bar taps for the detail fragment. The left button goes back, and right or title
 * taps do nothing.
 */
package cn.torvarex.scene.bill;

import cn.torvarex.widget.UMTitleBar;

class DetailTitleBarListener implements UMTitleBar.TitleBarListener {
	final CreaditBillDetailFragment fragment;

	DetailTitleBarListener(CreaditBillDetailFragment fragment) {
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
