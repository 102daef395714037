/*
 * Receives the index chosen in the status dialog and submits the matching status code for the
 * month record through the fragment.
 */
package cn.torvarex.widget;

import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.wealths.detail.WealthDetailFragment;

import java.util.LinkedHashMap;

class StatusSelectListener implements WealthDetailFragment.ChoiceListener {
	final ModifyStatusClickListener outer;
	private final WealthDetailFragment fragment;
	private final KPP2PWealth.MonthsDetail detail;
	private final LinkedHashMap statusMap;
	private final String statusKeys[];

	StatusSelectListener(ModifyStatusClickListener modifystatusclicklistener, WealthDetailFragment fragment,
			KPP2PWealth.MonthsDetail monthsdetail, LinkedHashMap linkedhashmap, String as[]) {
		outer = modifystatusclicklistener;
		this.fragment = fragment;
		detail = monthsdetail;
		statusMap = linkedhashmap;
		statusKeys = as;
	}

	@Override
	public void onChoiceSelected(int i) {
		// The index picks a label from statusKeys, and the map turns that label into a code; index
		// 1, for example, gives 已回 and so payed, sent as {'monthid':id,'status':payed}. An index
		// outside the array throws.
		fragment.submitVerifyData("P2P", ((KPP2PWealth) outer.item.wealth).identify, "",
				String.format("{'monthid':%s,'status':%s}",
						new Object[] { detail.id, statusMap.get(statusKeys[i]) }));
	}
}
