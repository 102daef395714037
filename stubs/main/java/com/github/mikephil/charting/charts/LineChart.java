// Stand-in for the charting library com.github.mikephil.charting, written from this project's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.LinearGradient;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.Shader;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.List;

/**
 * Lines through the values, from the first x label at the left edge to the last at the right.
 */
public class LineChart extends BarLineChartBase<LineData> {

    public LineChart(Context context) {
        super(context);
    }

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public LineChart(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Names the scrolling views the chart sits in, so that they leave a sideways drag on the
     * chart alone.
     */
    public void setParentView(View scrollView, View otherView) {
        parentViews = new View[]{scrollView, otherView};
    }

    @Override
    protected float getXPosition(int xIndex) {
        if (getXCount() < 2) {
            return content.centerX();
        }
        return content.left + content.width() * xIndex / (getXCount() - 1);
    }

    @Override
    protected void drawData(Canvas canvas) {
        for (int s = 0; s < data.getDataSetCount(); s++) {
            ILineDataSet set = data.getDataSetByIndex(s);
            DataSet<?> values = data.getSet(s);
            List<? extends Entry> entries = values.getEntries();
            if (entries.isEmpty()) {
                continue;
            }
            Path line = buildLine(set, entries);
            if (set.isDrawFilledEnabled()) {
                drawFill(canvas, set, line, entries);
            }
            paint.setShader(null);
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(set.getLineWidth()));
            paint.setColor(set.getColor());
            canvas.drawPath(line, paint);
            for (int i = 0; i < entries.size(); i++) {
                Entry e = entries.get(i);
                float x = getXPosition(e.getXIndex());
                float y = getYPosition(e.getVal());
                if (set.isDrawCirclesEnabled()) {
                    paint.setStyle(Paint.Style.FILL);
                    paint.setColor(set.getCircleColor());
                    canvas.drawCircle(x, y, dp(set.getCircleSize()), paint);
                    if (set.isDrawCircleHoleEnabled()) {
                        paint.setColor(Color.WHITE);
                        canvas.drawCircle(x, y, dp(set.getCircleSize()) / 2, paint);
                    }
                }
                if (values.isDrawValuesEnabled()) {
                    drawValue(canvas, values, s, i, e, x, y);
                }
            }
        }
    }

    /** Straight segments, or curves bent by the cubic intensity when cubic drawing is on. */
    private Path buildLine(ILineDataSet set, List<? extends Entry> entries) {
        Path path = new Path();
        float k = set.isDrawCubicEnabled() ? set.getCubicIntensity() : 0;
        for (int i = 0; i < entries.size(); i++) {
            float x = getXPosition(entries.get(i).getXIndex());
            float y = getYPosition(entries.get(i).getVal());
            if (i == 0) {
                path.moveTo(x, y);
            } else if (k == 0) {
                path.lineTo(x, y);
            } else {
                Entry before = entries.get(Math.max(i - 2, 0));
                Entry prev = entries.get(i - 1);
                Entry next = entries.get(Math.min(i + 1, entries.size() - 1));
                float px = getXPosition(prev.getXIndex());
                float py = getYPosition(prev.getVal());
                path.cubicTo(px + (x - getXPosition(before.getXIndex())) * k,
                        py + (y - getYPosition(before.getVal())) * k,
                        x - (getXPosition(next.getXIndex()) - px) * k,
                        y - (getYPosition(next.getVal()) - py) * k, x, y);
            }
        }
        return path;
    }

    /** Fills below the line with the fill drawable, or with the fill colour (faded if asked). */
    private void drawFill(Canvas canvas, ILineDataSet set, Path line, List<? extends Entry> entries) {
        Path fill = new Path(line);
        fill.lineTo(getXPosition(entries.get(entries.size() - 1).getXIndex()), content.bottom);
        fill.lineTo(getXPosition(entries.get(0).getXIndex()), content.bottom);
        fill.close();
        Drawable drawable = set.getFillDrawable();
        if (drawable != null) {
            canvas.save();
            canvas.clipPath(fill);
            drawable.setBounds((int) content.left, (int) content.top, (int) content.right, (int) content.bottom);
            drawable.setAlpha(set.getFillAlpha());
            drawable.draw(canvas);
            canvas.restore();
            return;
        }
        int color = set.getFillColor();
        color = Color.argb(set.getFillAlpha() * Color.alpha(color) / 255, Color.red(color), Color.green(color), Color.blue(color));
        paint.setStyle(Paint.Style.FILL);
        paint.setColor(color);
        if (set.isNeedGradientFill()) {
            paint.setShader(new LinearGradient(0, content.top, 0, content.bottom, color, color & 0x00FFFFFF, Shader.TileMode.CLAMP));
        }
        canvas.drawPath(fill, paint);
        paint.setShader(null);
    }

    /** A vertical line through the highlighted value in the set's highlight colour. */
    @Override
    protected void drawHighlight(Canvas canvas, DataSet<?> set, Entry e, float x, float y) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(1));
        paint.setColor(((ILineDataSet) set).getHighLightColor());
        // Only a vertical line is drawn here, while the library's line data sets by default also
        // draw a horizontal highlight line through the value.
        canvas.drawLine(x, content.top, x, content.bottom, paint);
    }
}
