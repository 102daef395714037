/*
 * Updates the view's phase from each frame but does not invalidate; the value is drawn only when
 * something else triggers a redraw.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;

class ProgressPhaseSilentListener implements ValueAnimator.AnimatorUpdateListener {
	final CircularProgressView view;

	ProgressPhaseSilentListener(CircularProgressView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		view.phase = (float) animation.getAnimatedValue();
	}
}
