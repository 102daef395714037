/*
 * Inflates the dialog layout once in builder() and hides every part of it; each setter fills in a
 * part and records a flag. show() turns those flags into visibility just before the dialog
 * appears. Both buttons get an AlertButtonClickListener.
 */
package cn.torvarex.widget;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

/**
 * A confirm dialog with an optional title, message or custom view, and one or two buttons. Call
 * builder() first; each setter returns this builder so the calls chain, and show() displays it.
 * A button click runs its listener and then closes the dialog.
 */
public class AlertDialogBuilder {
	private final Context context;
	private Dialog dialog;
	private LinearLayout bgLayout;
	private TextView titleView;
	private TextView messageView;
	private LinearLayout viewLayout;
	private Button negativeButton;
	private Button positiveButton;
	private ImageView buttonLine;
	/**
	 * Set by the setters and read only in show, so the order of the setter calls does not matter.
	 */
	private boolean showTitle, showMessage, showView, showPositive, showNegative;

	public AlertDialogBuilder(Context context) {
		this.context = context;
	}

	/**
	 * Builds the dialog from R.layout.view_alertdialog, 85% of the screen width.
	 */
	public AlertDialogBuilder builder() {
		// Every setter touches the views found here, and setCancelable touches the dialog, which
		// is why builder() has to run first.
		View view = LayoutInflater.from(context).inflate(R.layout.view_alertdialog, null);
		bgLayout = (LinearLayout) view.findViewById(R.id.lLayout_bg);
		titleView = (TextView) view.findViewById(R.id.txt_title);
		messageView = (TextView) view.findViewById(R.id.txt_msg);
		viewLayout = (LinearLayout) view.findViewById(R.id.layout_view);
		negativeButton = (Button) view.findViewById(R.id.btn_neg);
		positiveButton = (Button) view.findViewById(R.id.btn_pos);
		buttonLine = (ImageView) view.findViewById(R.id.img_line);
		// All parts start hidden; show decides which ones appear.
		titleView.setVisibility(View.GONE);
		messageView.setVisibility(View.GONE);
		viewLayout.setVisibility(View.GONE);
		negativeButton.setVisibility(View.GONE);
		positiveButton.setVisibility(View.GONE);
		buttonLine.setVisibility(View.GONE);

		dialog = new Dialog(context, R.style.AlertDialogStyle);
		dialog.setContentView(view);
		// For example, a screen 1080 px wide gives 918 px, truncated to an int.
		int width = (int) (context.getResources().getDisplayMetrics().widthPixels * 0.85);
		bgLayout.setLayoutParams(new FrameLayout.LayoutParams(width, WindowManager.LayoutParams.WRAP_CONTENT));
		return this;
	}

	public AlertDialogBuilder setTitle(String title) {
		showTitle = true;
		titleView.setText(title);
		return this;
	}

	public AlertDialogBuilder setMessage(String message) {
		showMessage = true;
		messageView.setText(message);
		return this;
	}

	/**
	 * The view takes the message's place.
	 */
	public AlertDialogBuilder setView(View view) {
		showView = true;
		// Removes any earlier view, so a second call replaces the first.
		viewLayout.removeAllViews();
		viewLayout.addView(view);
		return this;
	}

	public AlertDialogBuilder setCancelable(boolean cancelable) {
		// Controls whether the back key closes the dialog.
		dialog.setCancelable(cancelable);
		return this;
	}

	public AlertDialogBuilder setPositiveButton(String text, View.OnClickListener listener) {
		showPositive = true;
		positiveButton.setText(text);
		// Calling this again replaces the earlier text and listener.
		positiveButton.setOnClickListener(new AlertButtonClickListener(this, listener));
		return this;
	}

	public AlertDialogBuilder setNegativeButton(String text, View.OnClickListener listener) {
		showNegative = true;
		negativeButton.setText(text);
		negativeButton.setOnClickListener(new AlertButtonClickListener(this, listener));
		return this;
	}

	/**
	 * Without any button a single "确定" closes the dialog.
	 */
	public void show() {
		titleView.setVisibility(showTitle ? View.VISIBLE : View.GONE);
		messageView.setVisibility(showMessage && !showView ? View.VISIBLE : View.GONE);
		viewLayout.setVisibility(showView ? View.VISIBLE : View.GONE);
		// The fallback goes through setPositiveButton, so showPositive is already true when the
		// visibilities below are set.
		if (!showPositive && !showNegative) {
			setPositiveButton("确定", null);
		}
		positiveButton.setVisibility(showPositive ? View.VISIBLE : View.GONE);
		negativeButton.setVisibility(showNegative ? View.VISIBLE : View.GONE);
		// The divider shows only when both buttons are present.
		buttonLine.setVisibility(showPositive && showNegative ? View.VISIBLE : View.GONE);
		dialog.show();
	}

	public boolean isShowing() {
		// False until builder() has created the dialog.
		return dialog != null && dialog.isShowing();
	}

	public void dismiss() {
		// Does nothing before builder() has run.
		if (dialog != null) {
			dialog.dismiss();
		}
	}
}
