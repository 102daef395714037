/*
 * On click, offers five status labels in a choice dialog. It passes the label-to-code map and the
 * label array to StatusSelectListener, which submits the chosen code.
 */
package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.wealths.detail.WealthDetailFragment;

import java.util.LinkedHashMap;

class ModifyStatusClickListener implements View.OnClickListener {
	final DetailP2PNewItem item;
	private final KPP2PWealth.MonthsDetail detail;
	private final WealthDetailFragment fragment;

	ModifyStatusClickListener(DetailP2PNewItem detailp2pnewitem, KPP2PWealth.MonthsDetail monthsdetail,
			WealthDetailFragment fragment) {
		item = detailp2pnewitem;
		detail = monthsdetail;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		String s = detail.status;
		// A LinkedHashMap keeps insertion order, so the label array below lists the choices in
		// this order and a chosen index maps back to its code.
		LinkedHashMap linkedhashmap = new LinkedHashMap();
		linkedhashmap.put("未回", "nopayed");
		linkedhashmap.put("已回", "payed");
		linkedhashmap.put("逾期", "overdue");
		linkedhashmap.put("债权转让", "transfer");
		linkedhashmap.put("提前回款", "abort");
		if (!"abort".equals(s) && !"payed".equals(s) && !"nopayed".equals(s)
				&& !"transfer".equals(s)) {
			"overdue".equals(s);
		}
		// Index i in this array is the position the choice dialog reports; for example, 2 is 逾期,
		// with code overdue.
		String as[] = (String[]) linkedhashmap.keySet().toArray(new String[linkedhashmap.size()]);
		fragment.showChoiceDialog("修改状态", as, new StatusSelectListener(this, fragment, detail, linkedhashmap, as));
	}
}
