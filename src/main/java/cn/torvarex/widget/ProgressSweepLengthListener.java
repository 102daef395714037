/*
 * Drives sweep and length together: sweep takes the animated value, length becomes baseValue minus
 * sweep plus offsetValue, and the view redraws. With base 270 and offset 15, a sweep of 90 gives a
 * length of 195.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;

class ProgressSweepLengthListener implements ValueAnimator.AnimatorUpdateListener {
	final CircularProgressView view;
	private final float baseValue, offsetValue;

	ProgressSweepLengthListener(CircularProgressView view, float baseValue, float offsetValue) {
		this.view = view;
		this.baseValue = baseValue;
		this.offsetValue = offsetValue;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.sweep = (float) animation.getAnimatedValue();
		view.length = baseValue - view.sweep + offsetValue;
		view.invalidate();
	}
}
