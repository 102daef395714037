/*
 * Shows a spinner with a message and closes with a success or failure icon. create keeps the
 * newest dialog in a static field. After showing it, callers call finishWithSuccess or
 * finishWithFailure, which hide the spinner, show an icon, set the message and register a dismiss
 * listener that runs the callback if one is set. Either call then starts a DelayTask that
 * dismisses the dialog after 500 ms and resets it with showLoading.
 */
package cn.torvarex.widget;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.view.View;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

/**
 * This dialog is used to show loading text; a success or failure icon is shown before it closes.
 * 
 */
public class LoadingDialog extends Dialog {

	public static interface DismissCallback {
		public void onDismiss();
	}

	Context context;
	View contentView;
	ImageView successView;
	ImageView failureView;
	CircularProgressView spinner;
	TextView messageView;
	/**
	 * Package-private. The finish methods check it only to decide whether to install a dismiss
	 * listener, and those listeners are what call it.
	 */
	DismissCallback callback;

    /**
     * Holds the dialog from the latest create call, and show clears it when the host activity is
     * finishing.
     */
    static LoadingDialog instance;

    public static LoadingDialog create(Context context) {
        instance = new LoadingDialog(context);
        return instance;
    }

	public LoadingDialog(Context context) {
		super(context, R.style.DialogTheme);
        // Runs before setContentView, which Android requires for window features.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Makes the window background transparent so only the inflated layout shows.
        getWindow().setBackgroundDrawable(new ColorDrawable(android.graphics.Color.TRANSPARENT));

		setCanceledOnTouchOutside(false);
		this.context = context;
        contentView = getLayoutInflater().inflate(R.layout.dialog_progress, null);
		messageView = (TextView) contentView.findViewById(R.id.textview_message);
		successView = (ImageView) contentView.findViewById(R.id.imageview_success);
		failureView = (ImageView) contentView.findViewById(R.id.imageview_failure);
		spinner = (CircularProgressView) contentView.findViewById(R.id.imageview_progress_spinner);
		setStyle(0);
		setContentView(contentView);
	}

    /**
     * Show Success Icon, hide spinner.
     */
	protected void showSuccessIcon() {
		spinner.setVisibility(View.GONE);
		successView.setVisibility(View.VISIBLE);
	}

	/**
	 * Show failure icon and hide spinner.
	 */
	protected void showFailureIcon() {
		spinner.setVisibility(View.GONE);
		failureView.setVisibility(View.VISIBLE);
	}

	public void setStyle(int style) {

		switch (style) {
		default:
			break;
		}
	}

	public void setMessage(String message) {
		messageView.setText(message);
	}

    /**
     * Resets the dialog to its loading state.
     */
	protected void showLoading() {
		spinner.setVisibility(View.VISIBLE);
		failureView.setVisibility(View.GONE);
		successView.setVisibility(View.GONE);
		messageView.setText("Loading ...");
	}

	public void finishWithSuccess(String message) {

		showSuccessIcon();

		// A null message clears the text instead of keeping "Loading ..." or an earlier message.
		if (message != null) {
			messageView.setText(message);
		} else {
			messageView.setText("");
		}

		if (callback != null) {
			setOnDismissListener(new LoadingDismissListener(this));
		}

		dismissAfterDelay();
	}

	protected void dismissAfterDelay() {
		new DelayTask(this).execute();
	}

	public void finishWithFailure(String message) {

		showFailureIcon();
		if (message != null) {
			messageView.setText(message);
		} else {
			messageView.setText("");
		}

		if (callback != null) {
			setOnDismissListener(new FailureDismissListener(this));
		}

		dismissAfterDelay();
	}

	@Override
	public void onWindowFocusChanged(boolean hasFocus) {
	}

	@Override
	public void show() {
        // The context must be an Activity. If that activity is finishing, the dialog is not shown
        // and the static instance is cleared.
        if(!((Activity)context).isFinishing()) {
            super.show();
        }
        else{
            instance = null;
        }
	}

}
