/*
 * Keeps the builder and the caller's listener; onClick runs the listener first, while the dialog
 * is still open, then dismisses through the builder.
 */
package cn.torvarex.widget;

import android.view.View;

/**
 * Runs the caller's listener for an AlertDialogBuilder button, then closes the dialog.
 */
class AlertButtonClickListener implements View.OnClickListener {
	final AlertDialogBuilder builder;
	private final View.OnClickListener listener;

	AlertButtonClickListener(AlertDialogBuilder builder, View.OnClickListener listener) {
		this.builder = builder;
		this.listener = listener;
	}

	@Override
	public void onClick(View v) {
		// A null listener still closes the dialog.
		if (listener != null) {
			listener.onClick(v);
		}
		builder.dismiss();
	}
}
