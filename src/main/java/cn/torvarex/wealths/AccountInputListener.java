/*
 * Takes the result of the verification-code dialog and feeds the entered code back into the
 * security-account fragment before resubmitting. Only result 1 is handled. An empty entry shows a
 * toast and reloads the code image. Otherwise the code goes into verCode or smsCode, chosen by
 * dialogType, and scene picks the submit call.
 */
package cn.torvarex.wealths;

import android.text.TextUtils;

import cn.torvarex.framework.UMApp;
import cn.torvarex.framework.VerifyCodeDialog;

import java.util.ArrayList;

class AccountInputListener implements VerifyCodeDialog.OnVerifyCodeListener {
	final CreateSecurityAccountFragment fragment;

	AccountInputListener(CreateSecurityAccountFragment create_security_account_fragment) {
		this.fragment=create_security_account_fragment;
	}

	@Override
	public void onVerifyResult(VerifyCodeDialog paramVerifyCodeDialog, int paramInt, String paramString) {
		switch (paramInt) {
		default:
			return;

		case 1:
			// An empty entry reloads the image into the right image view of the first widget under
			// key "4", when such a widget exists, and nothing is submitted.
			if (TextUtils.isEmpty(paramString)) {
				UMApp.getInstance().showToast("输入不能为空");
				ArrayList<AccountInputWidget> widgets = fragment.getWidgetsByKey("4");
				if (widgets != null && widgets.size() > 0) {
					AccountInputWidget localAccountInputWidget = (AccountInputWidget) widgets.get(0);
					CreateSecurityAccountFragment.loadLogoFor(fragment, localAccountInputWidget.getRightImageView());
				}
				break;

			}else if (fragment.scene == 1) {
				if (fragment.dialogType == 1) {
					fragment.verCode = paramString;
				} else if (fragment.dialogType == 2) {
					fragment.smsCode = paramString;
				}
				fragment.submitBinding();
				break;
			} else if (fragment.scene == 2) {
				if (fragment.dialogType == 1) {
					fragment.verCode = paramString;
				} else if (fragment.dialogType == 2) {
					fragment.smsCode = paramString;
				}
				fragment.submitWithAccountId();
				break;
			}

			break;
		}
	}

}
