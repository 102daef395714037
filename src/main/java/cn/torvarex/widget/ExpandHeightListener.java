/*
 * One listener is created per animation by ExpandableLayout, and it knows whether that run expands
 * or collapses.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;
import android.view.View;
import android.view.ViewGroup;

/**
 * Sets the content height on each frame of an ExpandableLayout animation. At the end an expanded
 * content wraps its children again and a collapsed one is hidden.
 */
class ExpandHeightListener implements ValueAnimator.AnimatorUpdateListener {
	private final View view;
	private final boolean expanding;

	ExpandHeightListener(View view, boolean expanding) {
		this.view = view;
		this.expanding = expanding;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		ViewGroup.LayoutParams params = view.getLayoutParams();
		// Before the last frame the animated integer is the height. On the last frame the height
		// goes back to WRAP_CONTENT instead of keeping the final number, so the content can size
		// itself again later.
		if (animation.getAnimatedFraction() < 1f) {
			params.height = (Integer) animation.getAnimatedValue();
		} else if (expanding) {
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		} else {
			// A collapsed content is hidden and its height restored, so it is not left at 0 once
			// the animation ends.
			view.setVisibility(View.GONE);
			params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
		}
		view.requestLayout();
	}
}
