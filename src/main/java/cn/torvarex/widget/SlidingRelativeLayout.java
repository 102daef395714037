/*
 * Translates the layout by fraction times its current width or height, e.g. 0.5 on a 400 px wide
 * layout moves it 200 px. With no size yet, the fraction is kept and one pre-draw listener is
 * registered to apply it. While one is pending, a call for either axis only updates its stored
 * fraction.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that animators can slide by a fraction of its own size (properties xFraction
 * and yFraction). A fraction set before the first layout is applied just before the first draw.
 */
public class SlidingRelativeLayout extends RelativeLayout {
	ViewTreeObserver.OnPreDrawListener preDrawListener;
	float pendingXFraction;
	float pendingYFraction;

	public SlidingRelativeLayout(Context context) {
		super(context);
	}

	public SlidingRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setXFraction(float fraction) {
		pendingXFraction = fraction;
		// Width is zero until the first layout, so the product would always be 0.
		if (getWidth() == 0) {
			if (preDrawListener == null) {
				preDrawListener = new XFractionPreDrawListener(this);
				getViewTreeObserver().addOnPreDrawListener(preDrawListener);
			}
			return;
		}
		preDrawListener = null;
		setTranslationX(getWidth() * fraction);
	}

	public void setYFraction(float fraction) {
		pendingYFraction = fraction;
		if (getHeight() == 0) {
			if (preDrawListener == null) {
				preDrawListener = new YFractionPreDrawListener(this);
				getViewTreeObserver().addOnPreDrawListener(preDrawListener);
			}
			return;
		}
		preDrawListener = null;
		setTranslationY(getHeight() * fraction);
	}
}
