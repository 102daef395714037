/*
 * Passes the loading dialog's dismiss on to its DismissCallback. finishWithFailure installs this
 * listener only when a callback is set.
 */
package cn.torvarex.widget;

import android.content.DialogInterface;

class FailureDismissListener implements DialogInterface.OnDismissListener {
    final LoadingDialog dialog;

    FailureDismissListener(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onDismiss(DialogInterface arg0) {
        dialog.callback.onDismiss();
    }
}
