/*
 * Makes the fragment's headLayout visible and slides it down into place over 300 ms on an
 * ease-in-out quad curve.
 */
package cn.torvarex.home;

import android.animation.ObjectAnimator;
import android.view.View;

import cimi.com.easeinterpolator.EaseQuadInOutInterpolator;

class SlideDownRunnable implements Runnable {
    final ResourceListFragment fragment;

    SlideDownRunnable(ResourceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        if (fragment.headLayout != null && fragment.isVisibleToUser() && !fragment.animating) {
            fragment.headLayout.setVisibility(View.VISIBLE);
            // Starting at minus the measured height puts the head just above its place: a 120 px
            // head moves from -120 to 0. An unmeasured view has height 0 and does not move.
            ObjectAnimator head = ObjectAnimator.ofFloat(
                    fragment.headLayout,
                    "translationY",
                    -fragment.headLayout.getMeasuredHeight(),
                    0).setDuration(300L);
            head.setInterpolator(new EaseQuadInOutInterpolator());
            head.start();
        }
    }
}
