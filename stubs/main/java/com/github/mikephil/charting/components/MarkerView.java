// Stand-in for the charting library com.github.mikephil.charting, written from this project's callers.
package com.github.mikephil.charting.components;

import android.content.Context;
import android.graphics.Canvas;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * A view inflated from a layout that the chart fills and draws beside the highlighted value.
 */
public abstract class MarkerView extends RelativeLayout {

    public MarkerView(Context context, int layoutResource) {
        super(context);
        // The stub only inflates the layout and leaves measuring to layoutToContent, unlike the
        // library, which also measures and lays the marker out at its wrapped size here.
        LayoutInflater.from(context).inflate(layoutResource, this);
    }

    /** Fills the views for the highlighted entry; called before every draw. */
    public abstract void refreshContent(Entry e, Highlight highlight);

    /** Horizontal distance from the value's position to the marker's left edge. */
    public abstract int getXOffset(float xpos);

    /** Vertical distance from the value's position to the marker's top edge. */
    public abstract int getYOffset(float ypos);

    /**
     * Draws the marker for the value at (posX, posY) in chart pixels.
     */
    public void draw(Canvas canvas, float posX, float posY) {
        float x = posX + getXOffset(posX);
        float y = posY + getYOffset(posY);
        canvas.translate(x, y);
        draw(canvas);
        canvas.translate(-x, -y);
    }

    /** Measures and lays the marker out at its wrapped size, as it is never attached to a window. */
    public void layoutToContent() {
        int spec = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        measure(spec, spec);
        layout(0, 0, getMeasuredWidth(), getMeasuredHeight());
    }
}
