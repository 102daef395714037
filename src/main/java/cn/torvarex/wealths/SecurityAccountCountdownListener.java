/*
 * Title-bar actions whose left button sends the security-account fragment back. Unlike the
 * bank-card actions, it does not call the base onLeftClick.
 */
package cn.torvarex.wealths;

import cn.torvarex.framework.TitleBarActions;

class SecurityAccountCountdownListener extends TitleBarActions {
	final CreateSecurityAccountFragment fragment;

	SecurityAccountCountdownListener(CreateSecurityAccountFragment create_security_account_fragment) {
		super();
		this.fragment=create_security_account_fragment;
	}

	@Override
	public void onLeftClick() {
		fragment.back();
	}
}
