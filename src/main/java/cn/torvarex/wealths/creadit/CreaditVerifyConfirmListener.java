package cn.torvarex.wealths.creadit;

import android.view.View;

import cn.torvarex.framework.Navigator;

class CreaditVerifyConfirmListener implements View.OnClickListener{

	final CreaditCardVerifyFragment verifyFragment;

	CreaditVerifyConfirmListener(CreaditCardVerifyFragment fragment){
		this.verifyFragment = fragment;
	}

	/**
	 * Closes the fragment first, then dismisses progressDialog2, on every click.
	 */
	@Override public void onClick(View v){
		Navigator.closeFragment(verifyFragment);
		verifyFragment.progressDialog2.dismiss();
	}
}
