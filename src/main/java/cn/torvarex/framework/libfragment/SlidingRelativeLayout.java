/*
 * Layout whose setXFraction turns a fraction of its width into translationX, deferring through a
 * pre-draw listener while the width is still 0.
 */
package cn.torvarex.framework.libfragment;

import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewTreeObserver;
import android.widget.RelativeLayout;

/**
 * A RelativeLayout that a fragment animator can slide by a fraction of its width (property
 * xFraction). A fraction set before the first layout is applied just before the first draw.
 */
public class SlidingRelativeLayout extends RelativeLayout {
	ViewTreeObserver.OnPreDrawListener preDrawListener;
	float xFraction;

	public SlidingRelativeLayout(Context context) {
		super(context);
	}

	public SlidingRelativeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setXFraction(float fraction) {
		xFraction = fraction;
		// Before layout the width is 0: the fraction is stored and one
		// SlidingLayoutPreDrawListener is registered, and repeated calls only update xFraction.
		if (getWidth() == 0) {
			if (preDrawListener == null) {
				preDrawListener = new SlidingLayoutPreDrawListener(this);
				getViewTreeObserver().addOnPreDrawListener(preDrawListener);
			}
			return;
		}
		preDrawListener = null;
		// With width 480, fraction -1 gives translationX -480 (fully off to the left) and 0.5
		// gives 240.
		setTranslationX(getWidth() * fraction);
	}
}
