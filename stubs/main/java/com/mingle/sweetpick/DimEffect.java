// Stand-in for the AndroidSweetSheet DimEffect, written from its callers.
package com.mingle.sweetpick;

import android.graphics.Color;

/**
 * Dims the page behind an open sheet: 0.5 lays black at half opacity over it.
 */
public class DimEffect {

    private final float value;

    public DimEffect(float value) {
        this.value = value;
    }

    int color() {
        return Color.argb((int) (255 * Math.max(0f, Math.min(1f, value))), 0, 0, 0);
    }
}
