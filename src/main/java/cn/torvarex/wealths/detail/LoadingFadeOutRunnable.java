/*
 * Shows both the background image and its mask, then fades the mask from opaque to transparent
 * over 300 ms with an accelerating curve, revealing the image beneath.
 */
package cn.torvarex.wealths.detail;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateInterpolator;

class LoadingFadeOutRunnable implements Runnable {
    final WealthDetailFragment fragment;

    LoadingFadeOutRunnable(WealthDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Both are made visible first, since ContentSwitchAnimatorListener sets them to INVISIBLE.
        fragment.bgMaskImage.setVisibility(View.VISIBLE);
        fragment.bgImage.setVisibility(View.VISIBLE);
        ObjectAnimator animatorBgImg = ObjectAnimator.ofFloat(fragment.bgMaskImage, "alpha", 1.0F, 0.0F);
        animatorBgImg.setDuration(300);
        animatorBgImg.setInterpolator(new AccelerateInterpolator());
        animatorBgImg.start();
    }
}
