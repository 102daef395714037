/*
 * Routes a tap on a bank row by the bank's type. Type 1 opens manual creation with the bank name
 * and type 12, type 2 passes the whole bank as JSON to the category screen, and any other type or
 * a null row does nothing.
 */
package cn.torvarex.wealths.bankcard;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPCardBank;
import cn.torvarex.wealths.CreateWealthUniteFragment;

class BankCardItemClickListener implements AdapterView.OnItemClickListener {
	final BankCardListFragment fragment;

	BankCardItemClickListener(BankCardListFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View childView, int position,
			long id) {
		// position is the list view position, which getBank shifts by one for the header row.
		KPCardBank bank = fragment.adapter.getBank(position);
		if (bank!= null) {
			if (bank.type == 1) {
				// 手工
				Bundle b = new Bundle();
				b.putString("name", bank.name);
                b.putInt("type", 12);
                
				Navigator.navigate(fragment, CreateWealthUniteFragment.class, b);
			} else if (bank.type == 2) {
				Bundle b = new Bundle();
				b.putString("bank", bank.toJson().toString());
				Navigator.navigate(fragment, BankCardCategoryFragment.class, b);
			}
		}
	}

}
