// Stand-in for the charting library com.github.mikephil.charting, written from this project's callers.
package com.github.mikephil.charting.data;

/**
 * A candle value; its plotted value is its high.
 */
public class CandleEntry extends Entry {

    private final float high;

    public CandleEntry(int xIndex, float high) {
        // The plotted value is the high here, where the library's CandleEntry uses the middle of
        // high and low.
        super(high, xIndex);
        this.high = high;
    }

    public float getHigh() {
        return high;
    }
}
