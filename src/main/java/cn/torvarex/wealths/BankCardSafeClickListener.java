/*
 * A click handler that opens SafeFragment from the bank-card fragment through Navigator. It passes
 * no arguments and does not use the clicked view.
 */
package cn.torvarex.wealths;

import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.home.SafeFragment;

class BankCardSafeClickListener implements View.OnClickListener  {
	final CreateBankCardAccountFragment fragment;

	BankCardSafeClickListener(CreateBankCardAccountFragment create_bank_card_account_fragment) {
		this.fragment=create_bank_card_account_fragment;
	}
	
	@Override
	public void onClick(View paramView) {
		Navigator.open(this.fragment, SafeFragment.class, null);
	}
}
