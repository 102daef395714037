/*
 * When the dialog is cancelled, removes pending message 702 from the security fragment's handler.
 * That drops the delayed message SecuritySubmitClickListener schedules when it shows the code
 * dialog.
 */
package cn.torvarex.wealths;

import android.content.DialogInterface;

class CancelAuthCodeListener implements DialogInterface.OnCancelListener {
	final CreateSecurityAccountFragment fragment;

	CancelAuthCodeListener(CreateSecurityAccountFragment create_security_account_fragment) {
		this.fragment=create_security_account_fragment;
	}

	@Override
    public void onCancel(DialogInterface paramDialogInterface) {
        fragment.handler.removeMessages(702);
    }
}
