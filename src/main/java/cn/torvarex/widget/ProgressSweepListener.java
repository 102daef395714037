/*
 * Copies each animated value into the view's sweep and redraws; the animator has to produce Float
 * values.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;

class ProgressSweepListener implements ValueAnimator.AnimatorUpdateListener {
	final CircularProgressView view;

	ProgressSweepListener(CircularProgressView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.sweep = (float) animation.getAnimatedValue();
		view.invalidate();
	}
}
