/*
 * Runs once, just before the next draw: it unregisters the layout's stored preDrawListener and
 * applies the pending Y fraction. Returning true lets that draw go ahead.
 */
package cn.torvarex.widget;

import android.view.ViewTreeObserver;

class YFractionPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    final SlidingRelativeLayout layout;

    YFractionPreDrawListener(SlidingRelativeLayout slidingLayout) {
        layout = slidingLayout;
    }

    @Override
    public boolean onPreDraw() {
        layout.getViewTreeObserver().removeOnPreDrawListener(layout.preDrawListener);
        layout.setYFraction(layout.pendingYFraction);
        return true;
    }
}
