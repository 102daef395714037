package cn.torvarex.framework.libfragment;

import android.view.ViewTreeObserver;

/**
 * Applies the layout's x fraction once, right before its first draw.
 */
class SlidingLayoutPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
	
	final SlidingRelativeLayout layout;

	SlidingLayoutPreDrawListener(SlidingRelativeLayout layout) {
		this.layout = layout;
	}

	@Override
	public boolean onPreDraw() {
        // Unregisters layout.preDrawListener before applying the fraction, so this runs only once;
        // returning true lets this draw proceed.
        layout.getViewTreeObserver().removeOnPreDrawListener(layout.preDrawListener);

        layout.setXFraction(layout.xFraction);
        return true;
    }
}
