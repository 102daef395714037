// Stand-in for the charting library com.github.mikephil.charting, written from this project's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.PieData;
import com.github.mikephil.charting.data.PieDataSet;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * Slices sized by each value's share of the total, drawn clockwise from the rotation angle, as a
 * ring when the hole is on. Text sizes are in dp.
 */
public class PieChart extends View {

    private final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private final Legend legend = new Legend();
    private PieData data;
    /**
     * Empty by default, so no description is drawn until one is set, whereas the library's chart
     * starts with a default description text.
     */
    private String description = "";
    private boolean drawHole = true;
    private float holeRadius = 50f;
    private boolean drawCenterText = true;
    private boolean drawSliceText = true;
    private float rotationAngle = 270f;
    private boolean usePercentValues;
    private String centerText = "";
    private int centerTextColor = Color.BLACK;
    private float centerTextSize = 12f;

    public PieChart(Context context) {
        super(context);
    }

    public PieChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PieChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    public void setData(PieData data) {
        this.data = data;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    /** Drawn at the bottom right corner when not empty. */
    public void setDescription(String description) {
        this.description = description;
    }

    public void setDrawHoleEnabled(boolean enabled) {
        this.drawHole = enabled;
    }

    /** Radius of the hole in percent of the pie's radius. */
    public void setHoleRadius(float percent) {
        this.holeRadius = percent;
    }

    public void setDrawCenterText(boolean enabled) {
        this.drawCenterText = enabled;
    }

    /** Writes each slice's x label on it. */
    public void setDrawSliceText(boolean enabled) {
        this.drawSliceText = enabled;
    }

    /** Angle in degrees, clockwise from 3 o'clock, where the first slice starts. */
    public void setRotationAngle(float angle) {
        this.rotationAngle = angle;
    }

    /** This pie does not turn by touch, so there is nothing to switch. */
    public void setRotationEnabled(boolean enabled) {
    }

    /** Writes slice values as percent of the total. */
    public void setUsePercentValues(boolean enabled) {
        this.usePercentValues = enabled;
    }

    public void setCenterText(String text) {
        this.centerText = text;
    }

    public void setCenterTextColor(int color) {
        this.centerTextColor = color;
    }

    public void setCenterTextSize(float size) {
        this.centerTextSize = size;
    }

    /** This stand-in does not animate: the chart is redrawn at once. */
    public void animateXY(int durationMillisX, int durationMillisY) {
        invalidate();
    }

    private float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        float cx = (getPaddingLeft() + getWidth() - getPaddingRight()) / 2f;
        float cy = (getPaddingTop() + getHeight() - getPaddingBottom()) / 2f;
        float radius = Math.min(getWidth() - getPaddingLeft() - getPaddingRight(),
                getHeight() - getPaddingTop() - getPaddingBottom()) / 2f;
        if (data != null && data.getDataSetCount() > 0 && radius > 0) {
            drawSlices(canvas, data.getDataSetByIndex(0), cx, cy, radius);
        }
        paint.setStyle(Paint.Style.FILL);
        paint.setTextAlign(Paint.Align.CENTER);
        if (drawCenterText && centerText != null && centerText.length() > 0) {
            paint.setColor(centerTextColor);
            paint.setTextSize(dp(centerTextSize));
            canvas.drawText(centerText, cx, cy - (paint.ascent() + paint.descent()) / 2, paint);
        }
        if (description != null && description.length() > 0) {
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(9));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - dp(4), paint);
        }
        paint.setTextAlign(Paint.Align.LEFT);
    }

    private void drawSlices(Canvas canvas, PieDataSet set, float cx, float cy, float radius) {
        List<Entry> entries = set.getEntries();
        float total = 0;
        for (Entry e : entries) {
            total += e.getVal();
        }
        if (total <= 0) {
            return;
        }
        // The stub draws no faded circle around the hole and gives the hole no colour of its own.
        // The library by default paints a white hole over the sectors and a semi-transparent
        // circle just outside it.
        float ringWidth = drawHole ? radius * (100 - holeRadius) / 100 : radius;
        // the ring is stroked along its middle circle; without a hole whole sectors are filled
        float arcRadius = drawHole ? radius - ringWidth / 2 : radius;
        RectF oval = new RectF(cx - arcRadius, cy - arcRadius, cx + arcRadius, cy + arcRadius);
        float angle = rotationAngle;
        for (int i = 0; i < entries.size(); i++) {
            Entry e = entries.get(i);
            float sweep = e.getVal() / total * 360f;
            float gap = sweep > set.getSliceSpace() ? set.getSliceSpace() : 0;
            paint.setColor(set.getColor(i));
            paint.setStyle(drawHole ? Paint.Style.STROKE : Paint.Style.FILL);
            paint.setStrokeWidth(ringWidth);
            canvas.drawArc(oval, angle + gap / 2, sweep - gap, !drawHole, paint);

            String text = drawSliceText && e.getXIndex() < data.getXVals().size() ? data.getXVals().get(e.getXIndex()) : "";
            if (set.isDrawValuesEnabled()) {
                // Percent values here ignore the set's formatter and always get " %" appended. The
                // library passes the percent value through the set's formatter and adds no sign
                // itself.
                String value = usePercentValues ? Utils.formatNumber(e.getVal() / total * 100, 1, false) + " %"
                        : set.getFormattedValue(e, 0);
                text = text.length() > 0 ? text + " " + value : value;
            }
            if (text.length() > 0) {
                double mid = Math.toRadians(angle + sweep / 2);
                float r = radius - ringWidth / 2;
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(set.getValueTextColor(i));
                paint.setTextSize(dp(set.getValueTextSize()));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(text, cx + (float) Math.cos(mid) * r, cy + (float) Math.sin(mid) * r, paint);
                paint.setTextAlign(Paint.Align.LEFT);
            }
            angle += sweep;
        }
    }
}
