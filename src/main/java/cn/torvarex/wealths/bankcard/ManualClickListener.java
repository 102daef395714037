/*
 * Opens manual wealth creation for the category screen's bank, passing its name with type 12, the
 * same path a type-1 row takes in the bank list, or shows an error toast when no bank was parsed.
 */
package cn.torvarex.wealths.bankcard;

import android.os.Bundle;
import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.wealths.CreateWealthUniteFragment;

class ManualClickListener implements View.OnClickListener {
	final BankCardCategoryFragment fragment;

	ManualClickListener(BankCardCategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.bank!=null) {
			Bundle b = new Bundle();
			b.putString("name", fragment.bank.name);
            b.putInt("type", 12);
            
            Navigator.navigate(fragment, CreateWealthUniteFragment.class, b);
		} else {
			UMApp.getInstance().showToast("参数错误");
		}
		
	}
}
