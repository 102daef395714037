/*
 * Maps each asset category name shown to the user to its list icon drawable. Because this is a
 * LinkedHashMap, iteration returns the categories in the order they are put here: money funds
 * first, then the fund, stock, bank and loan types, and the custom category last. Reordering these
 * lines changes that iteration order.
 */
package cn.torvarex.framework;

import cn.ixvevel.app.assistant.R;

import java.util.LinkedHashMap;

class CategoryIconMap extends LinkedHashMap<String, Integer> {
	CategoryIconMap() {
		this.put("货币基金", Integer.valueOf(R.drawable.icon_reslist_moneyfund));
		this.put("基金", Integer.valueOf(R.drawable.icon_reslist_fund));
		this.put("股票", Integer.valueOf(R.drawable.icon_reslist_stock));
		this.put("银行理财", Integer.valueOf(R.drawable.icon_reslist_finance));
		this.put("P2P网贷", Integer.valueOf(R.drawable.icon_reslist_p2p));
		this.put("国债", Integer.valueOf(R.drawable.icon_reslist_treasury));
		this.put("银行卡", Integer.valueOf(R.drawable.icon_reslist_bankcard));
		this.put("信用卡", Integer.valueOf(R.drawable.icon_reslist_credit));
		this.put("定期存款", Integer.valueOf(R.drawable.icon_reslist_deposit));
		this.put("住房公积金", Integer.valueOf(R.drawable.icon_reslist_housefund));
		this.put("房贷", Integer.valueOf(R.drawable.icon_reslist_houseloan));
		this.put("借款", Integer.valueOf(R.drawable.icon_reslist_borrow));
		this.put("互联网理财", Integer.valueOf(R.drawable.icon_reslist_platfrom));
		this.put("自定义", Integer.valueOf(R.drawable.icon_reslist_custom));
	}
}
