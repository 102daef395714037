// Stand-in for the EaseInterpolator library's EaseQuadInOutInterpolator, written from its callers.
package cimi.com.easeinterpolator;

import android.view.animation.Interpolator;

/**
 *
 * 二次方缓入缓出:前半段加速,后半段减速
 *
 */
public class EaseQuadInOutInterpolator implements Interpolator {

    public EaseQuadInOutInterpolator() {
    }

    @Override
    public float getInterpolation(float t) {
        // Speeds up as 2t² to 0.5 at the middle, then slows down symmetrically to 1.
        if (t < 0.5f) {
            return 2 * t * t;
        } else {
            return 1 - 2 * (1 - t) * (1 - t);
        }
    }
}
