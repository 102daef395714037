/*
 * animateMoney builds a ValueAnimator whose MoneyUpdateListener rewrites the text on every frame.
 * The last frame leaves the text at the target amount.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

/**
 * A TextView showing an amount with two decimals, which can count from one amount to another.
 */
public class MoneyTextView extends TextView {
	private static final int DURATION = 1000;

	private ValueAnimator animator;

	public MoneyTextView(Context context) {
		super(context);
	}

	public MoneyTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void animateMoney(float from, float to) {
		// A count still running is cancelled first, so two animators never write the text at once.
		if (animator != null) {
			animator.cancel();
		}
		animator = ValueAnimator.ofFloat(from, to);
		animator.setDuration(DURATION);
		// The decelerate interpolator moves fast at first and slows near the target.
		animator.setInterpolator(new DecelerateInterpolator());
		animator.addUpdateListener(new MoneyUpdateListener(this));
		animator.start();
	}
}
