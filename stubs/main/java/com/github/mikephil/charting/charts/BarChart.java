// Stand-in for the charting library com.github.mikephil.charting, written from this project's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;

import java.util.List;

/**
 * Bars from zero (or the bottom of the range) to each value, each x label owning an equal slot.
 */
public class BarChart extends BarLineChartBase<BarData> {

    public BarChart(Context context) {
        super(context);
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    private float slotWidth() {
        return content.width() / getXCount();
    }

    @Override
    protected float getXPosition(int xIndex) {
        return content.left + slotWidth() * (xIndex + 0.5f);
    }

    @Override
    protected void drawData(Canvas canvas) {
        float base = Math.max(yMin, Math.min(0, yMax));
        for (int s = 0; s < data.getDataSetCount(); s++) {
            BarDataSet set = data.getDataSetByIndex(s);
            List<BarEntry> entries = set.getEntries();
            float half = slotWidth() * (1 - set.getBarSpacePercent() / 100f) / 2;
            for (int i = 0; i < entries.size(); i++) {
                BarEntry e = entries.get(i);
                float x = getXPosition(e.getXIndex());
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getColor(i));
                canvas.drawRect(x - half, getYPosition(Math.max(e.getVal(), base)), x + half,
                        getYPosition(Math.min(e.getVal(), base)), paint);
                if (set.isDrawValuesEnabled()) {
                    drawValue(canvas, set, s, i, e, x, getYPosition(Math.max(e.getVal(), base)));
                }
            }
        }
    }

    /** Darkens the highlighted bar. */
    @Override
    protected void drawHighlight(Canvas canvas, DataSet<?> set, Entry e, float x, float y) {
        float half = slotWidth() * (1 - ((BarDataSet) set).getBarSpacePercent() / 100f) / 2;
        float base = getYPosition(Math.max(yMin, Math.min(0, yMax)));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(Color.argb(120, 0, 0, 0));
        canvas.drawRect(x - half, Math.min(y, base), x + half, Math.max(y, base), paint);
    }
}
