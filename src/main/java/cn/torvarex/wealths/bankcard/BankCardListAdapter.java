/*
 * Supplies bank rows to the bank list, reusing BankCardListItemView instances and hiding the
 * divider on the last row.
 */
package cn.torvarex.wealths.bankcard;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.torvarex.framework.BaseListAdapter;
import cn.torvarex.modal.KPCardBank;

public class BankCardListAdapter extends
		BaseListAdapter {

	public BankCardListAdapter(Context context) {
		super(context);
	}

	/**
	 * Maps a list view position to items[index-1], so position 0 and below give null; e.g.
	 * position 3 returns items.get(2).
	 */
	public KPCardBank getBank(int index) {
		KPCardBank bank = null;
		if (items != null && index-1 >= 0) {
			bank = (KPCardBank) items.get(index-1);
		}

		return bank;
	}

	@Override
	public Object getItem(int position) {
		return getBank(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new BankCardListItemView(context);
		}
		BankCardListItemView itemView = (BankCardListItemView) convertView;
		// Here position indexes items directly.
		KPCardBank bank = (KPCardBank) items.get(position);
		if (bank != null) {
			itemView.setBank(bank);
			// Only the row at getCount()-1 hides its divider.
			itemView.setShowLine(getCount()-1 != position);
		}

		return convertView;
	}

}
