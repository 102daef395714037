/*
 * Cancel listener that does nothing, so cancelling the dialog it is attached to leaves the
 * activity's state as it was.
 */
package cn.torvarex.framework;

import android.content.DialogInterface;

class NoopCancelListener implements DialogInterface.OnCancelListener {
    final BaseFragmentActivity activity;

    NoopCancelListener(BaseFragmentActivity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
    }
}
