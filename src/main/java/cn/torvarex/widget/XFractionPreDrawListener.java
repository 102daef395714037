/*
 * Runs once, just before the next draw: it unregisters the layout's stored preDrawListener and
 * applies the pending X fraction. Returning true lets that draw go ahead.
 */
package cn.torvarex.widget;

import android.view.ViewTreeObserver;

class XFractionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SlidingRelativeLayout layout;

    XFractionPreDrawListener(SlidingRelativeLayout slidingLayout) {
        layout = slidingLayout;
    }

    @Override
    public boolean onPreDraw() {
        layout.getViewTreeObserver().removeOnPreDrawListener(layout.preDrawListener);
        layout.setXFraction(layout.pendingXFraction);
        return true;
    }
}
