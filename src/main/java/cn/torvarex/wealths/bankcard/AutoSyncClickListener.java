/*
 * Opens the auto-sync screen for the bank held by the category screen, passing its identify, name,
 * assist, updated and itemArray values, or shows an error toast when no bank was parsed.
 */
package cn.torvarex.wealths.bankcard;

import android.view.View;

import cn.torvarex.framework.UMApp;
import cn.torvarex.framework.Navigator;

class AutoSyncClickListener implements View.OnClickListener {
	final BankCardCategoryFragment fragment;

	AutoSyncClickListener(BankCardCategoryFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onClick(View v) {
		if (fragment.bank!=null) {
			Navigator.navigateToAutoSync(fragment, fragment.bank.identify, fragment.bank.name, fragment.bank.assist, fragment.bank.updated, fragment.bank.itemArray.toString());
		} else {
			UMApp.getInstance().showToast("参数错误");
		}
	}
}
