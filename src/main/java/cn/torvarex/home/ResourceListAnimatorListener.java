/*
 * Tracks the fragment's animating flag across an animation and closes the page when the animation
 * ends or is cancelled.
 */
package cn.torvarex.home;

import android.animation.Animator;

class ResourceListAnimatorListener implements Animator.AnimatorListener {
    final ResourceListFragment fragment;

    ResourceListAnimatorListener(ResourceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onAnimationCancel(Animator animator) {
        // Cancel and end both clear the flag and finish with transition 0, 0, so the page closes
        // without a system transition either way.
        fragment.animating = false;
        fragment.finish();
        fragment.overridePendingTransition(0, 0);
    }

    @Override
    public void onAnimationEnd(Animator animator) {
        fragment.animating = false;
        fragment.finish();
        fragment.overridePendingTransition(0, 0);
    }

    @Override
    public void onAnimationRepeat(Animator animator) {
    }

    @Override
    public void onAnimationStart(Animator animator) {
        // While this is true, the entrance runnables skip their work.
        fragment.animating = true;
    }
}
