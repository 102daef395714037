/*
 * Shows the fragment's bgMask and fades its alpha from 0.3 to 1 over 300 ms on an
 * accelerate-decelerate curve.
 */
package cn.torvarex.home;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

class DimFadeInRunnable implements Runnable {
    final ResourceListFragment fragment;

    DimFadeInRunnable(ResourceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // animating is set by ResourceListAnimatorListener, and this check keeps the fade from
        // starting while that animation runs; a null mask or hidden fragment also skips it.
        if (fragment.bgMask != null && fragment.isVisibleToUser() && !fragment.animating) {
            fragment.bgMask.setVisibility(View.VISIBLE);
            ObjectAnimator dimFade = ObjectAnimator
                    .ofFloat(fragment.bgMask, "alpha", 0.3f, 1)
                    .setDuration(300L);
            dimFade.setInterpolator(new AccelerateDecelerateInterpolator());
            dimFade.start();
        }
    }
}
