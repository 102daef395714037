/*
 * Writes each animated value to the view's offset and requests a redraw; the animator must yield
 * Float values for the cast to succeed.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;

class ProgressOffsetInvalidateListener implements ValueAnimator.AnimatorUpdateListener {
	final CircularProgressView view;

	ProgressOffsetInvalidateListener(CircularProgressView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.offset = (float) animation.getAnimatedValue();
		view.invalidate();
	}
}
