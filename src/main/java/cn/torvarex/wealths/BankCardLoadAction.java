/*
 * Title-bar actions for the bank-card screen. The left button runs the base handling and then goes
 * back. The right button hides the keyboard and, when a keyboard helper exists, shows it with the
 * bank help page.
 */
package cn.torvarex.wealths;

import cn.torvarex.api.AppConfig;
import cn.torvarex.framework.TitleBarActions;
import cn.torvarex.framework.UMApp;
import cn.torvarex.util.UrlBuilder;

class BankCardLoadAction extends TitleBarActions {
	final CreateBankCardAccountFragment fragment;

	BankCardLoadAction(CreateBankCardAccountFragment create_bank_card_account_fragment) {
		super();
		this.fragment=create_bank_card_account_fragment;
	}

	@Override
	public void onLeftClick() {
	    super.onLeftClick();
	    this.fragment.back();
	}

	 @Override
public void onRightClick() {
	     super.onRightClick();
	     CreateBankCardAccountFragment.hideKeyboard(UMApp.getInstance(), this.fragment.nameEdit);
	     if (this.fragment.keyboardHelper != null) {
	         this.fragment.keyboardHelper.show();
	         // The help address is the built bankHelpUrl with "&id=" and the current bankId
	         // appended to it.
	         this.fragment.keyboardHelper.loadHelpUrl(UrlBuilder.buildUrl(AppConfig.bankHelpUrl)+"&id="+this.fragment.bankId);
	     }
	 }
}
