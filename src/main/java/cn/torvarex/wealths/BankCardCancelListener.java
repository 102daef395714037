/*
 * When the dialog it is attached to is cancelled, posts an empty message 702 to the bank-card
 * fragment's handler; that handler decides what happens next.
 */
package cn.torvarex.wealths;

import android.content.DialogInterface;

class BankCardCancelListener implements DialogInterface.OnCancelListener {
	final CreateBankCardAccountFragment fragment;

	BankCardCancelListener(CreateBankCardAccountFragment create_bank_card_account_fragment) {
		this.fragment=create_bank_card_account_fragment;
	}
	
	 @Override
	public void onCancel(DialogInterface paramDialogInterface) {
	     this.fragment.handler.sendEmptyMessage(702);
	 }
}
