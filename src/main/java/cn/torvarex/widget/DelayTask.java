/*
 * Waits half a second on a background thread. Then, on the main thread, it dismisses the loading
 * dialog and resets its views to the spinner state with showLoading, so the dialog looks as it did
 * at the start if it is shown again.
 */
package cn.torvarex.widget;

import android.os.AsyncTask;
import android.os.SystemClock;

class DelayTask extends AsyncTask<String, Integer, Long> {
    final LoadingDialog dialog;

    DelayTask(LoadingDialog dialog) {
        this.dialog = dialog;
    }

    protected Long sleepDelay(String... params) {
        SystemClock.sleep(500);
        return null;
    }

    protected void onDelayFinished(Long result) {
        super.onPostExecute(result);
        dialog.dismiss();
        dialog.showLoading();
    }

    @Override
    protected Long doInBackground(String... params) {
        return sleepDelay(params);
    }

    @Override
    protected void onPostExecute(Long result) {
        onDelayFinished(result);
    }
}
