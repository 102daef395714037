/*
 * Makes the background mask visible, then fades its alpha from 0.3 to 1 over 200 ms with an
 * accelerate-decelerate curve.
 */
package cn.torvarex.wealths.detail;

import android.animation.ObjectAnimator;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;

class DimFadeInRunnable implements Runnable {
    final WealthDetailFragment fragment;

    DimFadeInRunnable(WealthDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void run() {
        // Visibility is set before the fade starts, since a hidden view would not show it.
        fragment.bgMaskImage.setVisibility(View.VISIBLE);
        ObjectAnimator animatorBgImg = ObjectAnimator.ofFloat(fragment.bgMaskImage, "alpha", new float[]{0.3F, 1.0F});
        animatorBgImg.setDuration(200);
        animatorBgImg.setInterpolator(new AccelerateDecelerateInterpolator());
        animatorBgImg.start();
    }
}
