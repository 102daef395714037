/*
 * Created by setClickAction and reads the listener only when tapped.
 */
package cn.torvarex.widget;

import android.view.View;

/**
 * Passes a tap on the no-result action line to the screen's listener.
 */
class NoResultActionClickListener implements View.OnClickListener {
	final ListViewNoResultView view;

	NoResultActionClickListener(ListViewNoResultView view) {
		this.view = view;
	}

	@Override
	public void onClick(View v) {
		// The listener may have been cleared after this click listener was attached.
		if (view.clickAction != null) {
			view.clickAction.onEmptyAction();
		}
	}
}
