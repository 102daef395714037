/*
 * Cleans up after the verify code dialog closes by hiding its keyboard. For wealth type 10 with
 * result code 0, it also sends message 702 to the fragment's handler.
 */
package cn.torvarex.wealths.detail;

import android.content.DialogInterface;

import cn.torvarex.framework.VerifyCodeDialog;

class WealthDialogDismissListener implements DialogInterface.OnDismissListener {
    final WealthDetailFragment fragment;
    private final VerifyCodeDialog dialog;

    WealthDialogDismissListener(WealthDetailFragment fragment, VerifyCodeDialog dialog) {
        this.fragment = fragment;
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface dialogInterface) {
        // Any result code other than 1 stops the refresh.
        if (dialog.getResultCode() != 1) {
            fragment.fetchAndRefreshDone();
        }
        dialog.hideKeyboard();
        // Both conditions must hold; for example, type 10 with result 1 sends nothing, while
        // result 0 has also called fetchAndRefreshDone above.
        if (fragment.wealthType == 10 && dialog.getResultCode() == 0) {
            fragment.handler.sendEmptyMessage(702);
        }
    }
}
