// Stand-in for the Ultra-Pull-To-Refresh PtrIndicator, written from its callers.
package com.srain.cube.views.ptr.indicator;

/**
 * How far the content is pulled down, against the header height.
 */
public class PtrIndicator {

    private int currentPos;
    private int headerHeight;

    public void setCurrentPos(int currentPos) {
        this.currentPos = currentPos;
    }

    public void setHeaderHeight(int headerHeight) {
        this.headerHeight = headerHeight;
    }

    public float getCurrentPercent() {
        return headerHeight == 0 ? 0 : currentPos * 1f / headerHeight;
    }
}
