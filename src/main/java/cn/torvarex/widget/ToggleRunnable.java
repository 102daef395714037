/*
 * Only clears animating on the listener's layout; whoever posts it chooses the delay before it
 * runs.
 */
package cn.torvarex.widget;

/**
 * Lets the ExpandableLayout take header taps again once its animation has had time to finish.
 */
class ToggleRunnable implements Runnable {
	final ExpandToggleClickListener listener;

	ToggleRunnable(ExpandToggleClickListener listener) {
		this.listener = listener;
	}

	@Override
	public void run() {
		listener.layout.animating = false;
	}
}
