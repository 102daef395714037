/*
 * Copies each animated value into the view's length and redraws; the animator must produce Float
 * values, or the cast fails.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;

class ProgressLengthListener implements ValueAnimator.AnimatorUpdateListener {
	final CircularProgressView view;

	ProgressLengthListener(CircularProgressView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.length = (float) animation.getAnimatedValue();
		view.invalidate();
	}
}
