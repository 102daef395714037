/*
 * Adds one tint view to the activity's decor view on the first setEnabled(true) and afterwards
 * only shows or hides it; setStatusBarColor paints that view.
 */
package cn.torvarex.framework;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

/**
 * Tints the status bar of an activity whose status bar is translucent: a view of the bar's height
 * is laid at the top of the decor view and takes the tint colour.
 */
public class StatusBarHelper {
	private final Activity activity;
	private View tintView;

	public StatusBarHelper(Activity activity) {
		this.activity = activity;
	}

	public void setEnabled(boolean enabled) {
		if (enabled && tintView == null) {
			// The height comes from the platform's status_bar_height dimension; if that resource
			// is missing, the view is 0 px tall.
			int id = activity.getResources().getIdentifier("status_bar_height", "dimen", "android");
			int height = id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
			FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height);
			params.gravity = Gravity.TOP;
			tintView = new View(activity);
			((ViewGroup) activity.getWindow().getDecorView()).addView(tintView, params);
		}
		// setEnabled(false) before any enable creates nothing, so there is nothing to hide.
		if (tintView != null) {
			tintView.setVisibility(enabled ? View.VISIBLE : View.GONE);
		}
	}

	public void setStatusBarTintEnabled(boolean enabled) {
		setEnabled(enabled);
	}

	/**
	 * colorRes is a colour resource, e.g. one of AppConstants.metroColors.
	 */
	public void setStatusBarColor(int colorRes) {
		// Before the first setEnabled(true) there is no view and the colour is dropped, so enable
		// first.
		if (tintView != null) {
			tintView.setBackgroundColor(activity.getResources().getColor(colorRes));
		}
	}
}
