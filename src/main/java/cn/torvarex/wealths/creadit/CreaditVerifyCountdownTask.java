/*
 * Timer task that calls queryStatus on the verify fragment each time its timer fires it.
 */
package cn.torvarex.wealths.creadit;

import java.util.TimerTask;

class CreaditVerifyCountdownTask extends TimerTask{

	final CreaditCardVerifyFragment verifyFragment;

	CreaditVerifyCountdownTask(CreaditCardVerifyFragment fragment){
		this.verifyFragment = fragment;
	}

	@Override public void run(){
		verifyFragment.queryStatus();
	}
}
