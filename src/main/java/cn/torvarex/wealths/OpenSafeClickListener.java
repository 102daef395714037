/*
 * A click handler that opens SafeFragment from the security-account fragment through Navigator. It
 * passes no arguments and ignores the clicked view.
 */
package cn.torvarex.wealths;

import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.home.SafeFragment;

class OpenSafeClickListener implements View.OnClickListener {
	final CreateSecurityAccountFragment fragment;

	OpenSafeClickListener(CreateSecurityAccountFragment create_security_account_fragment) {
		this.fragment=create_security_account_fragment;
	}

	@Override
	public void onClick(View paramView) {
		Navigator.open(fragment, SafeFragment.class, null);
	}
}
