// Stand-in for the charting library com.github.mikephil.charting, written from this project's callers.
package com.github.mikephil.charting.components;

/**
 * The chart legend. This stand-in draws none: every caller switches it off.
 */
public class Legend {

    private boolean enabled = true;

    public void setEnabled(boolean enabled) {
        this.enabled = enabled;
    }

    public boolean isEnabled() {
        return enabled;
    }
}
