/*
 * Swaps the hovering view's first child into a new NotifyingScrollView and puts that scroll view
 * in its place.
 */
package cn.torvarex.widget;

import android.view.ViewGroup;

/**
 * Moves the hovering view's inflated content into a NotifyingScrollView, so scrolling can be
 * followed. Runs once, posted from the constructor after the children are inflated.
 */
class ActivityTask implements Runnable {
	final MyHoveringScrollView view;

	ActivityTask(MyHoveringScrollView view) {
		this.view = view;
	}

	@Override
	public void run() {
		view.contentContainer = (ViewGroup) view.getChildAt(0);
		// The child must leave its parent before the scroll view can take it; any further children
		// are dropped here.
		view.removeAllViews();
		view.scrollView = new MyHoveringScrollView.NotifyingScrollView(view.getContext(), view);
		view.scrollView.addView(view.contentContainer);
		view.addView(view.scrollView);
	}
}
