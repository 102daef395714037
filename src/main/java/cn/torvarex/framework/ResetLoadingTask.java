/*
 * Timer task that clears the activity's exitPending flag. It runs on the Timer's thread, not the
 * main thread.
 */
package cn.torvarex.framework;

import java.util.TimerTask;

class ResetLoadingTask extends TimerTask {
    final BaseFragmentActivity activity;

    ResetLoadingTask(BaseFragmentActivity baseFragmentActivity) {
        this.activity = baseFragmentActivity;
    }

    @Override
    public void run() {
        activity.exitPending = false;
    }
}
