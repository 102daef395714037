/*
 * Title-bar handler for the verify fragment; only the left click is overridden, and it calls
 * back().
 */
package cn.torvarex.wealths.creadit;

import cn.torvarex.framework.TitleBarActions;

class CreaditVerifyCallback extends TitleBarActions{

	final CreaditCardVerifyFragment verifyFragment;

	CreaditVerifyCallback(CreaditCardVerifyFragment fragment){
		this.verifyFragment = fragment;
	}

	@Override public void onLeftClick(){
		verifyFragment.back();
	}
}
