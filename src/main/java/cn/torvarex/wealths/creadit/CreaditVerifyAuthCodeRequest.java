package cn.torvarex.wealths.creadit;

import cn.torvarex.api.AppConfig;
import cn.torvarex.util.ImageLoader2;

class CreaditVerifyAuthCodeRequest implements Runnable {
	private final String callback;
	final CreaditCardVerifyFragment verifyFragment;

	CreaditVerifyAuthCodeRequest(CreaditCardVerifyFragment fragment,String callback){
		this.verifyFragment = fragment;
		this.callback = callback;
	}

	@Override public void run(){
		String userid = verifyFragment.userState.getUid();
		// email and uid are joined into the query as they are. The result loads into the image
		// returned by verifyCodeDialog.getCodeImage().
		String address = AppConfig.apiBase+"creadit/authCode?email="+verifyFragment.email+"&userid="+userid;
		ImageLoader2.loadBitmapWithCookie(address,callback,verifyFragment.verifyCodeDialog.getCodeImage());
	}
}
