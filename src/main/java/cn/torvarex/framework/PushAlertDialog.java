/*
 * Dialog on frag_jpushdialog whose text the caller fills. The dialog itself listens only to the
 * omit button, so the confirm button acts only if the caller attaches a listener through
 * getConfirmButton.
 */
package cn.torvarex.framework;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

/**
 * Alert on frag_jpushdialog: a text, an omit button that closes the dialog, and a confirm button
 * whose action the caller sets.
 */
public class PushAlertDialog extends Dialog implements View.OnClickListener {
	private TextView contentView;
	private View omitLayout;
	private View confirmButton;

	public PushAlertDialog(Context context, int theme) {
		super(context, theme);
		this.setContentView(R.layout.frag_jpushdialog);

		contentView = (TextView) this.findViewById(R.id.frag_jpush_changelog);
		omitLayout = this.findViewById(R.id.frag_jpush_omit_rl);
		// The click listener goes on frag_jpush_omit, while showSingleButton hides the whole omit
		// area, frag_jpush_omit_rl.
		this.findViewById(R.id.frag_jpush_omit).setOnClickListener(this);
		confirmButton = this.findViewById(R.id.frag_jpush_check);
	}

	public void setContent(String content) {
		contentView.setText(content);
	}

	public void setMessage(String message) {
		// Same as setContent.
		contentView.setText(message);
	}

	/**
	 * Leaves only the confirm button.
	 */
	public void showSingleButton() {
		omitLayout.setVisibility(View.GONE);
	}

	public View getConfirmButton() {
		return confirmButton;
	}

	@Override
	public void onClick(View v) {
		this.dismiss();
	}
}
