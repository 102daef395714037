/*
 * Maps animation progress to a breath-like curve. The value rises from 0 to 1 over the first third
 * of the animation, then falls back to 0 by the end.
 */
package cimi.com.easeinterpolator;

import android.content.Context;
import android.util.AttributeSet;
import android.view.animation.Interpolator;

/**
 * 
 * 这个插值器是模拟呼吸时肺扩张的运动节奏特点
 * 可以用它来实现 充满积极意义和生命力的气氛 
 *
 */
public class EaseBreathInterpolator implements Interpolator {

    public EaseBreathInterpolator() {
    }

    public EaseBreathInterpolator(Context context, AttributeSet attrs) {
    }

    @Override
    public float getInterpolation(float t) {
        // In this branch 0.5+0.5·sin(3πt−π/2) runs from 0 at t=0, where the sine is −1, up to 1 at
        // t≈1/3, where it is +1.
        if (t < 0.333) {
            return (float) (0.5 + 0.5*Math.sin(3f*t*Math.PI-Math.PI/2d));
        } else {
            // The base is 1 at t≈1/3 and 0 at t=1, so the two halves meet at the peak. At t=0.5 it
            // is 0.5+0.5·sin(π/4)≈0.854, and squaring gives ≈0.73.
            return (float) Math.pow(0.5 + 0.5*Math.sin(Math.PI + (-3d*Math.PI)*t*0.5), 2d);
        }
    }
}
