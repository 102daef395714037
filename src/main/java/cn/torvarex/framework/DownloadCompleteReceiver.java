/*
 * Broadcast receiver for DownloadManager completions that acts only on its own download id and
 * then unregisters itself. With a dialog it calls installApk; otherwise it asks the activity to
 * show its progress dialog.
 */
package cn.torvarex.framework;

import android.app.DownloadManager;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

/**
 * Waits for the update download with the given id. A download the user asked for (from the
 * ProgressDialog) installs at once; a silent one (auto update) offers the install dialog.
 */
class DownloadCompleteReceiver extends BroadcastReceiver {
	private BaseFragmentActivity activity;
	private ProgressDialog dialog;
	private final long downloadId;

	DownloadCompleteReceiver(BaseFragmentActivity activity, long downloadId) {
		this.activity = activity;
		this.downloadId = downloadId;
	}

	DownloadCompleteReceiver(ProgressDialog dialog, long downloadId) {
		this.dialog = dialog;
		this.downloadId = downloadId;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Broadcasts for other downloads, or one with no id (read as -1), are ignored and leave
		// the receiver registered.
		if (intent.getLongExtra(DownloadManager.EXTRA_DOWNLOAD_ID, -1) != downloadId) {
			return;
		}
		context.unregisterReceiver(this);
		if (dialog != null) {
			dialog.installApk();
		} else if (!activity.isFinishing()) {
			activity.showProgressDialog(true);
		}
	}
}
