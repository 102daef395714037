/*
 * Dismisses the help dialog on any click it receives.
 */
package cn.torvarex.widget;

import android.view.View;

class DismissClickListener implements View.OnClickListener {
	final BankCardHelpDialog dialog;

	DismissClickListener(BankCardHelpDialog dialog) {
		this.dialog = dialog;
	}

	@Override
	public void onClick(View view) {
		dialog.dismiss();
	}
}
