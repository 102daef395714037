/*
 * Stores each animated value as the view's phase without requesting a redraw, so the new phase
 * shows only at the next invalidate from elsewhere.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;

class ProgressPhaseListener implements ValueAnimator.AnimatorUpdateListener {
	final CircularProgressView view;

	ProgressPhaseListener(CircularProgressView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.phase = (float) animation.getAnimatedValue();
	}
}
