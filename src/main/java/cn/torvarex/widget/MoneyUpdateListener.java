/*
 * One listener is created for each animateMoney call.
 */
package cn.torvarex.widget;

import android.animation.ValueAnimator;

/**
 * Shows each counted amount of a MoneyTextView with two decimals.
 */
class MoneyUpdateListener implements ValueAnimator.AnimatorUpdateListener {
	final MoneyTextView view;

	MoneyUpdateListener(MoneyTextView view) {
		this.view = view;
	}

	@Override
	public void onAnimationUpdate(ValueAnimator animation) {
		// The value is rounded to two decimals. For example, 1234.5 becomes "1234.50". The default
		// locale sets the decimal sign.
		view.setText(String.format("%.2f", (Float) animation.getAnimatedValue()));
	}
}
