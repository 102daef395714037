/*
 * Completes hiding the sort menu by setting its mask layout to GONE and clearing sortMenuHiding.
 * It does this on both end and cancel, so the flag is cleared however the animation stops.
 */
package cn.torvarex.home;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.view.View;

class HideAnimatorListener extends AnimatorListenerAdapter {
    final HomeFragment homeFragment;

    HideAnimatorListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.homeFragment.sortMaskLayout.setVisibility(View.GONE);
        this.homeFragment.sortMenuHiding = false;
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        this.homeFragment.sortMaskLayout.setVisibility(View.GONE);
        this.homeFragment.sortMenuHiding = false;
    }
}
