package cn.torvarex.wealths.creadit;

import android.view.View;

import cn.torvarex.framework.Navigator;

class CreaditVerifyConfirmListener implements View.OnClickListener{

	final CreaditCardVerifyFragment verifyFragment;

	CreaditVerifyConfirmListener(CreaditCardVerifyFragment fragment){
		this.verifyFragment = fragment;
	}

	/**
	 * Closes the fragment first, then dismisses messageDialog, on every click.
	 */
	@Override public void onClick(View v){
		Navigator.closeFragment(verifyFragment);
		verifyFragment.messageDialog.dismiss();
	}
}
