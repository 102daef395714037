/*
 * Fades the fragment's titleBar in from fully transparent to opaque over 300 ms on an
 * accelerate-decelerate curve.
 */
package cn.torvarex.home;

import android.animation.ObjectAnimator;
import android.view.animation.AccelerateDecelerateInterpolator;

class FadeInRunnable implements Runnable {

    final ResourceListFragment fragment;

    FadeInRunnable(ResourceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Skipped when titleBar is null, the fragment is hidden, or animating is true, the same
        // guards the other entrance runnables use.
        if (fragment.titleBar != null && fragment.isVisibleToUser() && !fragment.animating) {
            ObjectAnimator alpha = ObjectAnimator.ofFloat(fragment.titleBar, "alpha", 0f, 1f)
                    .setDuration(300L);
            alpha.setInterpolator(new AccelerateDecelerateInterpolator());
            alpha.start();
        }
    }
}
