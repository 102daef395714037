/*
 * Cancel listener that holds the verify fragment; cancelling the dialog runs an empty onCancel, so
 * nothing happens here.
 */
package cn.torvarex.wealths.creadit;

import android.content.DialogInterface;

class CreaditVerifyCancelListener implements DialogInterface.OnCancelListener{

	final CreaditCardVerifyFragment verifyFragment;

	CreaditVerifyCancelListener(CreaditCardVerifyFragment fragment){
		this.verifyFragment = fragment;
	}

	@Override public void onCancel(DialogInterface dialog){

	}
}
