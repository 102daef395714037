/*
 * On click, asks the fragment to show its verify dialog for this month record's id. The code 1007,
 * the title 修改利息, an empty string, 8194 and false are fixed; only the id varies between records.
 */
package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.wealths.detail.WealthDetailFragment;

class ModifyInterestClickListener implements View.OnClickListener {
	final DetailP2PNewItem item;
	private final WealthDetailFragment fragment;
	private final KPP2PWealth.MonthsDetail detail;

	ModifyInterestClickListener(DetailP2PNewItem detailp2pnewitem, WealthDetailFragment fragment,
			KPP2PWealth.MonthsDetail monthsdetail) {
		item = detailp2pnewitem;
		this.fragment = fragment;
		detail = monthsdetail;
	}

	@Override
	public void onClick(View view) {
		fragment.showVerifyDialog(detail.id, 1007, "修改利息", "", 8194, false);
	}
}
