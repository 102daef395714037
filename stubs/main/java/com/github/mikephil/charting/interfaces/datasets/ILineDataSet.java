// Stand-in for the charting library com.github.mikephil.charting, written from this project's callers.
package com.github.mikephil.charting.interfaces.datasets;

import android.graphics.drawable.Drawable;

/**
 * What a line chart reads from a data set to draw its line. Sizes are in dp.
 */
public interface ILineDataSet {

    int getColor();

    float getLineWidth();

    boolean isDrawCubicEnabled();

    float getCubicIntensity();

    boolean isDrawFilledEnabled();

    int getFillColor();

    int getFillAlpha();

    Drawable getFillDrawable();

    boolean isNeedGradientFill();

    boolean isDrawCirclesEnabled();

    int getCircleColor();

    float getCircleSize();

    boolean isDrawCircleHoleEnabled();

    int getHighLightColor();
}
