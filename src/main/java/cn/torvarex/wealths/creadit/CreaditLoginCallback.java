package cn.torvarex.wealths.creadit;

import cn.torvarex.framework.TitleBarActions;

class CreaditLoginCallback extends TitleBarActions{

	final CreaditCardNewLoginFragment loginFragment;

	CreaditLoginCallback(CreaditCardNewLoginFragment fragment){
		this.loginFragment = fragment;
	}

	@Override public void onLeftClick(){
		loginFragment.back();
	}

	/**
	 * A tap hides the keyboard and calls submitLogin only when validateInput returns
	 * true; otherwise it does nothing.
	 */
	@Override public void onRightClick(){
		boolean shortcut = loginFragment.validateInput();
		if(shortcut){
			CreaditCardNewLoginFragment.hideKeyboard(loginFragment,loginFragment.pwdEdit);
			loginFragment.submitLogin();
		}
	}
}
