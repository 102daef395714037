// Stand-in for the charting library com.github.mikephil.charting, written from this project's callers.
package com.github.mikephil.charting.data;

/**
 * One value of a chart, placed at an index into the chart's x labels.
 */
public class Entry {

    /**
     * MPAndroidChart's LineDataSet clamps the width to between 0.2 and 10 and converts it from dp
     * to pixels, but this stub stores the value exactly as given.
     */
    private final float val;
    private final int xIndex;

    public Entry(float val, int xIndex) {
        this.val = val;
        this.xIndex = xIndex;
    }

    public float getVal() {
        return val;
    }

    public int getXIndex() {
        return xIndex;
    }
}
