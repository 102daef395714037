/*
 * Sets the view's offset from each animation frame and invalidates the view; animated values that
 * are not Float would fail the cast.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;

class ProgressOffsetListener implements ValueAnimator.AnimatorUpdateListener {
	final CircularProgressView view;

	ProgressOffsetListener(CircularProgressView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.offset = (float) animation.getAnimatedValue();
		view.invalidate();
	}
}
