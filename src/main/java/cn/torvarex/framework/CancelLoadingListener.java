/*
 * Cancel listener for a loading dialog; cancelling clears the host activity's
 * userState.isLoadingBanks flag.
 */
package cn.torvarex.framework;

import android.content.DialogInterface;

class CancelLoadingListener implements DialogInterface.OnCancelListener {
    final BaseFragmentActivity activity;

    CancelLoadingListener(BaseFragmentActivity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
    }

    @Override
    public void onCancel(DialogInterface dialog) {
        activity.userState.isLoadingBanks = false;
    }
}
