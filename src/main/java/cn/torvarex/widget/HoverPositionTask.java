/*
 * Holds the scroll view and one scroll top, and compares them with the view's topPosition.
 */
package cn.torvarex.widget;

/**
 * Pins the hovering view to the top once the scroll passes its container, and puts it back into
 * the container when the scroll returns above it.
 */
class HoverPositionTask implements Runnable {
	final MyHoveringScrollView view;
	private final int top;

	HoverPositionTask(MyHoveringScrollView view, int top) {
		this.view = view;
		this.top = top;
	}

	@Override
	public void run() {
		// Without a hover view there is nothing to move.
		if (view.hoverView == null) {
			return;
		}
		// Each move also checks the current parent, so running again on the same side does
		// nothing. Adding a view that still has a parent would throw.
		if (top >= view.topPosition && view.hoverView.getParent() == view.hoverContainer) {
			view.hoverContainer.removeView(view.hoverView);
			view.addView(view.hoverView);
		} else if (top < view.topPosition && view.hoverView.getParent() == view) {
			view.removeView(view.hoverView);
			view.hoverContainer.addView(view.hoverView);
		}
	}
}
