/*
 * On tap, opens the current bill's bodyUrl in a web page titled 账单邮件原文. It does nothing while
 * fragment.bill is null.
 */
package cn.torvarex.scene.bill;

import android.view.View;

import cn.torvarex.framework.Navigator;

class DetailMailClickListener implements View.OnClickListener {
	final CreaditBillDetailFragment fragment;

	DetailMailClickListener(CreaditBillDetailFragment fragment) {
		super();
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (this.fragment.bill != null) {
			Navigator.openWebPage(this.fragment, this.fragment.bill.bodyUrl,
					"账单邮件原文");
		}
	}
}
