/*
 * Loops the pull animation image's frame animation. The image's background must be an
 * AnimationDrawable, or the cast fails.
 */
package cn.torvarex.home;

import android.graphics.drawable.AnimationDrawable;

class StartAnimationRunnable implements Runnable {
    final HomeFragment homeFragment;

    StartAnimationRunnable(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void run() {
        AnimationDrawable animationDrawable = (AnimationDrawable) this.homeFragment.pullAnimImage.getBackground();
        animationDrawable.setOneShot(false);
        animationDrawable.start();
    }
}
