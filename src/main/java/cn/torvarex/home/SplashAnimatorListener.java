/*
 * Hides the splash root layout when its animation ends or is cancelled. Start and repeat are
 * ignored.
 */
package cn.torvarex.home;

import android.animation.Animator;
import android.view.View;

class SplashAnimatorListener implements Animator.AnimatorListener {
    final SplashActivity owner;

    SplashAnimatorListener(SplashActivity splashActivity) {
        this.owner = splashActivity;
    }

    @Override
    public void onAnimationStart(Animator animation) {
    }

    @Override
    public void onAnimationEnd(Animator animation) {
        this.owner.rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationCancel(Animator animation) {
        // Cancel hides the layout too, so a stopped animation does not leave it on screen.
        this.owner.rootLayout.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationRepeat(Animator animation) {
    }
}
