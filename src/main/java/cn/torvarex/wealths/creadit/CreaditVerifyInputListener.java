package cn.torvarex.wealths.creadit;

import android.text.TextUtils;

import cn.torvarex.framework.UMApp;
import cn.torvarex.framework.VerifyCodeDialog;

class CreaditVerifyInputListener implements VerifyCodeDialog.OnVerifyCodeListener{

	final CreaditCardVerifyFragment verifyFragment;
	private final String callback;

	CreaditVerifyInputListener(CreaditCardVerifyFragment fragment,String callback){
		this.verifyFragment = fragment;
		this.callback = callback;
	}

	@Override public void onVerifyResult(VerifyCodeDialog dialog,int which,String inputText){
		// which 1 submits the typed code, and 2 calls loadCodeImage with the stored callback.
		// Other values are ignored.
		switch (which){
			case 1:
				verifyFragment.extra = inputText;
				// An empty code is still stored in extra, but it stops here before
				// startPolling.
				if(TextUtils.isEmpty(verifyFragment.extra)){
					UMApp.getInstance().showToast("验证码不能为空");
					return;
				}
				verifyFragment.startPolling();
				break;
			case 2:
				verifyFragment.loadCodeImage(callback);
				break;
			default:
				break;
		}
	}
}
