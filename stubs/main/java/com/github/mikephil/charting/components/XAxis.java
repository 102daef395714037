// Stand-in for the charting library com.github.mikephil.charting, written from this project's callers.
package com.github.mikephil.charting.components;

import android.graphics.Color;

/**
 * The x axis: its line, grid lines and labels. Sizes are in dp.
 */
public class XAxis extends AxisBase {

    public enum XAxisPosition {
        BOTTOM
    }

    private boolean avoidFirstLastClipping;
    /**
     * Starts at BOTTOM, the only position this stub has, whereas the library's XAxis defaults to
     * TOP and offers more positions.
     */
    private XAxisPosition position = XAxisPosition.BOTTOM;
    private int axisLineColor = Color.GRAY;
    private float axisLineWidth = 1f;
    private float textSize = 10f;
    private int textColor = Color.BLACK;
    /** -1 leaves out as many labels as needed for the rest to fit. */
    private int labelsToSkip = -1;

    /** Keeps the first and last labels inside the chart instead of centring them on their value. */
    public void setAvoidFirstLastClipping(boolean avoidFirstLastClipping) {
        this.avoidFirstLastClipping = avoidFirstLastClipping;
    }

    public boolean isAvoidFirstLastClippingEnabled() {
        return avoidFirstLastClipping;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }

    public XAxisPosition getPosition() {
        return position;
    }

    public void setAxisLineColor(int axisLineColor) {
        this.axisLineColor = axisLineColor;
    }

    public int getAxisLineColor() {
        return axisLineColor;
    }

    public void setAxisLineWidth(float axisLineWidth) {
        this.axisLineWidth = axisLineWidth;
    }

    public float getAxisLineWidth() {
        return axisLineWidth;
    }

    public void setTextSize(float textSize) {
        this.textSize = textSize;
    }

    public float getTextSize() {
        return textSize;
    }

    public void setTextColor(int textColor) {
        this.textColor = textColor;
    }

    public int getTextColor() {
        return textColor;
    }

    /** Draws one label, then leaves out the next count labels. */
    public void setLabelsToSkip(int count) {
        this.labelsToSkip = count < 0 ? 0 : count;
    }

    public int getLabelsToSkip() {
        return labelsToSkip;
    }
}
