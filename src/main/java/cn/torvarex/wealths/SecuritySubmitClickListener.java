/*
 * Submits the security-account form once validateInput passes. It logs event 4 with the stat
 * params, then either submits at once or, for web accounts, first asks for a verification code.
 */
package cn.torvarex.wealths;

import android.text.TextUtils;
import android.view.View;

import cn.torvarex.util.EventLogger;

class SecuritySubmitClickListener implements View.OnClickListener {
	final CreateSecurityAccountFragment fragment;

	SecuritySubmitClickListener(CreateSecurityAccountFragment create_security_account_fragment) {
		this.fragment=create_security_account_fragment;
	}

	@Override
	public void onClick(View paramView) {
		// Nothing happens unless validateInput returns true.
		if (fragment.validateInput()) {
			if (!TextUtils.isEmpty(fragment.securityId)) {
				// With an empty securityId the params are not cleared, so whatever statParams
				// already held is what gets logged.
				fragment.statParams.clear();
				fragment.statParams.put("type", fragment.securityId);
			}
			EventLogger.logEvent(4, this, fragment.statParams);
			if (fragment.isWeb == 0) {
				if (fragment.scene == 2) {
					fragment.submitWithAccountId();
				} else if (fragment.scene == 1) {
					fragment.submitBinding();
				}
			} else if (fragment.isWeb == 1) {
				// When isWeb is 1, this shows the code dialog, loads its code image, and schedules
				// message 702 to arrive after 120000 ms (two minutes). Any other isWeb value
				// besides 0 submits nothing.
				fragment.showDialog("请输入验证码", 1, fragment.dialogCallback, 1);
				CreateSecurityAccountFragment.loadLogoFor(fragment, fragment.verifyCodeDialog.getCodeImage());
				fragment.handler.sendEmptyMessageDelayed(702, 120000L);
			}
		}
	}
}
