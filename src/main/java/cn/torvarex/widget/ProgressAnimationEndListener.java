/*
 * Chains the progress view's animations by calling startNextAnimation when an animation ends,
 * unless it was cancelled. Animator reports onAnimationEnd after onAnimationCancel, so the flag
 * stops the chain. The flag never resets.
 */
package cn.torvarex.widget;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;

class ProgressAnimationEndListener extends AnimatorListenerAdapter {
	final CircularProgressView view;
	boolean cancelled;

	ProgressAnimationEndListener(CircularProgressView view) {
		cancelled = false;
		this.view = view;
	}

	@Override
	public void onAnimationCancel(Animator animator) {
		cancelled = true;
	}

	@Override
	public void onAnimationEnd(Animator animator) {
		if (!cancelled)
			view.startNextAnimation();
	}
}
