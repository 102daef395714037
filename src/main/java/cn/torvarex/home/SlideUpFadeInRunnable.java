/*
 * Brings the fragment's gridLayout in by sliding it up and fading it in at the same time.
 */
package cn.torvarex.home;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

class SlideUpFadeInRunnable implements Runnable {
    final ResourceListFragment fragment;

    SlideUpFadeInRunnable(ResourceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.gridLayout != null && fragment.isVisibleToUser() && !fragment.animating) {
            fragment.gridLayout.setVisibility(View.VISIBLE);
            // translationY runs from 100 to 0 px, so the grid starts 100 px below its place while
            // its alpha rises from 0 to 1.
            ObjectAnimator bottom = ObjectAnimator.ofFloat(fragment.gridLayout, "translationY", 100, 0);
            ObjectAnimator bottomAlpha = ObjectAnimator.ofFloat(fragment.gridLayout, "alpha", 0, 1);
            AnimatorSet bottomSet = new AnimatorSet();
            bottomSet.playTogether(bottom, bottomAlpha);
            bottomSet.setInterpolator(new AccelerateDecelerateInterpolator());
            // The set's duration and interpolator apply to both child animators, so they stay in
            // step for 300 ms.
            bottomSet.setDuration(300L);
            bottomSet.start();
        }
    }
}
