/*
 * Shows the version-update dialog. Its changelog comes from the reply data held in the shared
 * settings. The update button either installs an already downloaded package or enqueues a download
 * and registers a DownloadCompleteReceiver for it, while the skip button only dismisses. Callers
 * set the update type before showing the dialog so that the tip text and the button action agree.
 */
package cn.torvarex.framework;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.IntentFilter;
import android.os.Environment;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.util.DownloadHelper;
import cn.torvarex.util.PermissionUtils;

import java.io.File;

import org.json.JSONObject;

public class ProgressDialog extends Dialog implements View.OnClickListener {
	private TextView tipsView;
	private Button omitButton;

	private Button updateButton;
	private TextView changelogView;

	private DownloadHelper downloadHelper;

	// 0: package already downloaded, install it; 1: download it first
	private int updateType = 1;

	public ProgressDialog(Context context, int theme) {
		super(context, theme);
		initViews();
	}

	private void initViews() {
		this.setContentView(R.layout.frag_versionup);

		tipsView = (TextView) this.findViewById(R.id.frag_versionup_tips);
		omitButton = (Button) this.findViewById(R.id.frag_versionup_omit);
		omitButton.setOnClickListener(this);

		updateButton = (Button) this.findViewById(R.id.frag_versionup_update);
		updateButton.setOnClickListener(this);

		changelogView = (TextView) this
				.findViewById(R.id.frag_versionup_changelog);
		// If the version reply has not arrived yet, this shows nothing; a later call to
		// refreshChangelog fills it in.
		refreshChangelog();
	}

	private void closeDialog() {
		this.dismiss();
	}

	public void refreshChangelog() {
		JSONObject root = AppSettings.getInstance(this.getContext()).responseJson;
		if (root == null || changelogView == null)
			return;

		String changelog = root.optString("description");
		changelogView.setText(changelog);
	}

	/**
	 * Types other than 0 and 1 leave the tip text unchanged, and the update button then only
	 * dismisses.
	 */
	public void setUpdateType(int type) {
		this.updateType = type;

		switch (type) {
		case 0:
			tipsView.setText(this.getContext().getString(R.string.text_update) + "(已下载)");
			break;

		case 1:
			tipsView.setText(this.getContext().getString(R.string.text_update));
			break;

		default:
			break;
		}
	}

	public void installApk() {
		try {
			File dirPic = Environment
					.getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);

			JSONObject root = AppSettings.getInstance(UMApp.getInstance()).responseJson;
			if (dirPic != null && root != null) {
				// The file name is the reply's version followed by kopak.apk, so version 2.1 gives
				// 2.1kopak.apk in the public Downloads folder.
				File apk = new File(dirPic, root.optString("version")
						+ "kopak.apk");
				PermissionUtils.installApk(this.getContext(), apk.getAbsolutePath());
			}
		} catch (Exception e) {
			// Any exception while locating or installing the package shows a toast asking the user
			// to make sure an sdcard is present.
			UMApp.getInstance().showToast("请确保你存在sdcard");
			e.printStackTrace();
		}
	}

	@Override
	public void onClick(View v) {
		if (v.equals(omitButton)) {
			this.closeDialog();
		} else if (v.equals(updateButton)) {
			this.dismiss();

			if (updateType == 0) {
				this.installApk();
			} else if (updateType == 1) {
				if (downloadHelper == null)
					downloadHelper = new DownloadHelper(this.getContext());

				long id = downloadHelper.enqueueLatestUpdate();
				IntentFilter intentFilter = new IntentFilter(
						DownloadManager.ACTION_DOWNLOAD_COMPLETE);
				// The receiver is given this dialog and the download id so that it can tell this
				// download apart from others; it is registered on the dialog's context.
				DownloadCompleteReceiver fbc = new DownloadCompleteReceiver(this, id);
				this.getContext().registerReceiver(fbc, intentFilter);
			}
		}
	}

}
