/*
 * Deferred send posted by BroadcastHelper onto its Handler. run reads the helper's manager when it
 * runs and broadcasts the Intent on the Handler's thread.
 */
package cn.torvarex.util;

import android.content.Intent;
import android.util.Log;

class BroadcastRunnable implements Runnable {
    final BroadcastHelper helper;
    private final Intent intent;

    BroadcastRunnable(BroadcastHelper helper, Intent intent) {
        this.helper = helper;
        this.intent = intent;
    }

    @Override
    public void run() {
        helper.localBroadcastManager.sendBroadcast(intent);
        Log.d("broadcast--", "broadcast | sendBroadcast finished");
    }
}
