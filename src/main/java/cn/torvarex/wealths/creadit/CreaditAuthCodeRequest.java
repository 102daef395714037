/*
 * Runnable that loads the code image for the login fragment's email and user id into the verify
 * dialog's image view, passing the given callback string to the loader.
 */
package cn.torvarex.wealths.creadit;

import java.net.URLEncoder;

import cn.torvarex.api.AppConfig;
import cn.torvarex.util.ImageLoader2;

class CreaditAuthCodeRequest implements Runnable{

	private final String callback;
	final CreaditCardNewLoginFragment loginFragment;

	CreaditAuthCodeRequest(CreaditCardNewLoginFragment fragment,String callback){
		this.loginFragment = fragment;
		this.callback = callback;
	}

	@Override public void run(){
		String address = null;
		try {
			// The email is URL-encoded as UTF-8, while the uid is appended as is; any exception is
			// only printed.
			address = AppConfig.apiBase+"creadit/authCode?email="+ URLEncoder.encode(loginFragment.encodedEmail,"UTF-8")
					+"&userid="+loginFragment.userState.getUid();
			ImageLoader2.loadBitmapWithCookie(address,callback,loginFragment.verifyCodeDialog.getCodeImage());
		} catch (Exception e) {
			e.printStackTrace();
		}
	}
}
