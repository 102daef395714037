// Stand-in for the charting library com.github.mikephil.charting, written from this project's callers.
package com.github.mikephil.charting.animation;

/**
 * Names the easing curves a chart animation may take.
 */
public class Easing {

    public enum EasingOption {
        EaseOutQuart
    }
}
