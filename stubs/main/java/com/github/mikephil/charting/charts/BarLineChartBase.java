// Stand-in for the charting library com.github.mikephil.charting, written from this project's callers.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.ChartData;
import com.github.mikephil.charting.data.DataSet;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.utils.Utils;

import java.util.List;

/**
 * A chart with an x axis of labels and a y range fitted to its values. It draws its axes, the
 * data (by subclass), the highlighted values with the marker view, and handles touches through
 * ChartTouchListener. It never zooms.
 */
public abstract class BarLineChartBase<T extends ChartData<?>> extends View {

    protected T data;
    protected final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    /** Area the values are drawn in, set on every draw. */
    protected final RectF content = new RectF();
    protected float yMin;
    protected float yMax;

    private final Legend legend = new Legend();
    private final XAxis xAxis = new XAxis();
    private final YAxis axisLeft = new YAxis();
    private final YAxis axisRight = new YAxis();
    private final ChartTouchListener touchListener = new ChartTouchListener(this);
    private String description = "";
    private String noDataTextDescription = "";
    private boolean drawBorders;
    private boolean drawGridBackground = true;
    private boolean dragEnabled = true;
    private boolean touchEnabled = true;
    private MarkerView markerView;
    private Highlight[] highlights;
    private OnChartGestureListener gestureListener;
    /** Views besides the parent that must not take over a drag that started on the chart. */
    protected View[] parentViews;

    public BarLineChartBase(Context context) {
        super(context);
    }

    public BarLineChartBase(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public BarLineChartBase(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /** Pixel x of an x index inside the content area. */
    protected abstract float getXPosition(int xIndex);

    protected abstract void drawData(Canvas canvas);

    /** Marks the highlighted entry e of the set, drawn at (x, y). */
    protected abstract void drawHighlight(Canvas canvas, DataSet<?> set, Entry e, float x, float y);

    public void setData(T data) {
        this.data = data;
        highlights = null;
        invalidate();
    }

    public T getData() {
        return data;
    }

    /** Drops the data and the highlight; the chart shows its no-data text. */
    public void clear() {
        data = null;
        highlights = null;
        invalidate();
    }

    public Legend getLegend() {
        return legend;
    }

    public XAxis getXAxis() {
        return xAxis;
    }

    public YAxis getAxisLeft() {
        return axisLeft;
    }

    public YAxis getAxisRight() {
        return axisRight;
    }

    /** Drawn at the bottom right corner when not empty. */
    public void setDescription(String description) {
        this.description = description;
    }

    /** Drawn in the middle while the chart has no values. */
    public void setNoDataTextDescription(String text) {
        this.noDataTextDescription = text;
    }

    public void setDrawBorders(boolean enabled) {
        this.drawBorders = enabled;
    }

    public void setDrawGridBackground(boolean enabled) {
        this.drawGridBackground = enabled;
    }

    /** With dragging on, a sideways drag moves the highlight along the values. */
    public void setDragEnabled(boolean enabled) {
        this.dragEnabled = enabled;
    }

    public boolean isDragEnabled() {
        return dragEnabled;
    }

    /** This chart never scales, so there is nothing to switch. */
    public void setScaleEnabled(boolean enabled) {
    }

    /** This chart never zooms, so there is nothing to switch. */
    public void setPinchZoom(boolean enabled) {
    }

    /** This chart never zooms: a double tap is only reported to the gesture listener. */
    public void setDoubleTapToZoomEnabled(boolean enabled) {
    }

    /** With touch off, the chart ignores touches. */
    public void setTouchEnabled(boolean enabled) {
        this.touchEnabled = enabled;
    }

    public void setOnChartGestureListener(OnChartGestureListener listener) {
        this.gestureListener = listener;
    }

    public OnChartGestureListener getOnChartGestureListener() {
        return gestureListener;
    }

    public void setMarkerView(MarkerView markerView) {
        this.markerView = markerView;
    }

    /** Highlights the given values; null or empty removes the highlight. */
    public void highlightValues(Highlight[] highs) {
        this.highlights = highs;
        invalidate();
    }

    /** This stand-in does not animate: the chart is redrawn at once. */
    public void animateY(int durationMillis, Easing.EasingOption option) {
        invalidate();
    }

    /**
     * Highlights the value of the first highlight-enabled set at the x index nearest to the
     * pixel x.
     */
    public void highlightTouch(float x) {
        if (data == null || data.getEntryCount() == 0) {
            return;
        }
        computeFrame();
        int nearest = 0;
        for (int i = 1; i < getXCount(); i++) {
            if (Math.abs(getXPosition(i) - x) < Math.abs(getXPosition(nearest) - x)) {
                nearest = i;
            }
        }
        for (int s = 0; s < data.getDataSetCount(); s++) {
            DataSet<?> set = data.getSet(s);
            if (set.isHighlightEnabled() && set.getEntryForXIndex(nearest) != null) {
                highlightValues(new Highlight[]{new Highlight(nearest, s)});
                return;
            }
        }
    }

    /** Keeps the parent and the named views from taking over the touch, or lets them again. */
    public void disallowParentIntercept(boolean disallow) {
        ViewParent parent = getParent();
        if (parent != null) {
            parent.requestDisallowInterceptTouchEvent(disallow);
        }
        if (parentViews != null) {
            for (View view : parentViews) {
                if (view instanceof ViewGroup) {
                    ((ViewGroup) view).requestDisallowInterceptTouchEvent(disallow);
                }
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        if (!touchEnabled) {
            return false;
        }
        return touchListener.onTouch(this, event);
    }

    protected int getXCount() {
        int count = data.getXVals().size();
        return count < 1 ? 1 : count;
    }

    /** Pixel y of a value inside the content area. */
    protected float getYPosition(float val) {
        return content.bottom - (val - yMin) / (yMax - yMin) * content.height();
    }

    protected float dp(float value) {
        return value * getResources().getDisplayMetrics().density;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        paint.setShader(null);
        paint.setTextAlign(Paint.Align.LEFT);
        if (data == null || data.getEntryCount() == 0) {
            if (noDataTextDescription != null && noDataTextDescription.length() > 0) {
                paint.setStyle(Paint.Style.FILL);
                paint.setColor(Color.GRAY);
                paint.setTextSize(dp(12));
                paint.setTextAlign(Paint.Align.CENTER);
                canvas.drawText(noDataTextDescription, getWidth() / 2f, getHeight() / 2f, paint);
            }
            return;
        }
        computeFrame();
        if (drawGridBackground) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.rgb(240, 240, 240));
            canvas.drawRect(content, paint);
        }
        drawXAxis(canvas);
        drawYAxis(canvas, axisLeft, content.left, Paint.Align.LEFT);
        drawYAxis(canvas, axisRight, content.right, Paint.Align.RIGHT);
        drawData(canvas);
        drawHighlights(canvas);
        if (drawBorders) {
            paint.setStyle(Paint.Style.STROKE);
            paint.setStrokeWidth(dp(1));
            paint.setColor(Color.BLACK);
            canvas.drawRect(content, paint);
        }
        if (description != null && description.length() > 0) {
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(Color.BLACK);
            paint.setTextSize(dp(9));
            paint.setTextAlign(Paint.Align.RIGHT);
            canvas.drawText(description, getWidth() - getPaddingRight() - dp(4), getHeight() - getPaddingBottom() - dp(4), paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    /** Sets the content area and the y range (10% room above, and below unless it starts at 0). */
    private void computeFrame() {
        float labelRoom = xAxis.isEnabled() ? dp(xAxis.getTextSize()) + dp(8) : 0;
        content.set(getPaddingLeft(), getPaddingTop() + dp(4), getWidth() - getPaddingRight(),
                getHeight() - getPaddingBottom() - labelRoom);
        yMin = Float.MAX_VALUE;
        yMax = -Float.MAX_VALUE;
        for (int s = 0; s < data.getDataSetCount(); s++) {
            for (Entry e : data.getSet(s).getEntries()) {
                yMin = Math.min(yMin, e.getVal());
                yMax = Math.max(yMax, e.getVal());
            }
        }
        boolean startAtZero = axisLeft.isStartAtZeroEnabled();
        if (startAtZero) {
            yMin = Math.min(yMin, 0);
            yMax = Math.max(yMax, 0);
        }
        if (yMax - yMin == 0) {
            yMax += 1;
            yMin -= 1;
        }
        float room = (yMax - yMin) * 0.1f;
        if (!startAtZero || yMin < 0) {
            yMin -= room;
        }
        yMax += room;
    }

    private void drawXAxis(Canvas canvas) {
        if (!xAxis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        if (xAxis.isDrawAxisLineEnabled()) {
            paint.setColor(xAxis.getAxisLineColor());
            paint.setStrokeWidth(dp(xAxis.getAxisLineWidth()));
            canvas.drawLine(content.left, content.bottom, content.right, content.bottom, paint);
        }
        List<String> labels = data.getXVals();
        paint.setTextSize(dp(xAxis.getTextSize()));
        int step = xAxis.getLabelsToSkip() + 1;
        if (xAxis.getLabelsToSkip() < 0) {
            float widest = 0;
            for (String label : labels) {
                widest = Math.max(widest, paint.measureText(label == null ? "" : label));
            }
            step = Math.max(1, (int) Math.ceil((widest + dp(4)) * labels.size() / content.width()));
        }
        for (int i = 0; i < labels.size(); i += step) {
            float x = getXPosition(i);
            if (xAxis.isDrawGridLinesEnabled()) {
                paint.setStyle(Paint.Style.STROKE);
                paint.setColor(Color.LTGRAY);
                paint.setStrokeWidth(dp(0.5f));
                canvas.drawLine(x, content.top, x, content.bottom, paint);
            }
            String label = labels.get(i) == null ? "" : labels.get(i);
            float left = x - paint.measureText(label) / 2;
            if (xAxis.isAvoidFirstLastClippingEnabled()) {
                left = Math.max(0, Math.min(left, getWidth() - paint.measureText(label)));
            }
            paint.setStyle(Paint.Style.FILL);
            paint.setColor(xAxis.getTextColor());
            canvas.drawText(label, left, content.bottom + dp(4) + dp(xAxis.getTextSize()), paint);
        }
    }

    /** Axis line at edgeX, four grid lines, the zero line and the range's end values. */
    private void drawYAxis(Canvas canvas, YAxis axis, float edgeX, Paint.Align align) {
        if (!axis.isEnabled()) {
            return;
        }
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeWidth(dp(0.5f));
        paint.setColor(Color.LTGRAY);
        if (axis.isDrawGridLinesEnabled()) {
            for (int i = 0; i <= 4; i++) {
                float y = content.top + content.height() * i / 4;
                canvas.drawLine(content.left, y, content.right, y, paint);
            }
        }
        paint.setColor(Color.GRAY);
        if (axis.isDrawAxisLineEnabled()) {
            canvas.drawLine(edgeX, content.top, edgeX, content.bottom, paint);
        }
        if (axis.isDrawZeroLineEnabled() && yMin <= 0 && yMax >= 0) {
            canvas.drawLine(content.left, getYPosition(0), content.right, getYPosition(0), paint);
        }
        if (axis.isDrawLabelsEnabled()) {
            paint.setStyle(Paint.Style.FILL);
            paint.setTextSize(dp(9));
            paint.setTextAlign(align);
            float x = align == Paint.Align.LEFT ? edgeX + dp(2) : edgeX - dp(2);
            canvas.drawText(Utils.formatNumber(yMax, 1, true), x, content.top + dp(10), paint);
            canvas.drawText(Utils.formatNumber(yMin, 1, true), x, content.bottom - dp(2), paint);
            paint.setTextAlign(Paint.Align.LEFT);
        }
    }

    private void drawHighlights(Canvas canvas) {
        if (highlights == null) {
            return;
        }
        for (Highlight h : highlights) {
            if (h == null || h.getDataSetIndex() >= data.getDataSetCount()) {
                continue;
            }
            DataSet<?> set = data.getSet(h.getDataSetIndex());
            Entry e = set.getEntryForXIndex(h.getXIndex());
            if (e == null || !set.isHighlightEnabled()) {
                continue;
            }
            float x = getXPosition(e.getXIndex());
            float y = getYPosition(e.getVal());
            drawHighlight(canvas, set, e, x, y);
            if (markerView != null) {
                markerView.refreshContent(e, h);
                markerView.layoutToContent();
                markerView.draw(canvas, x, y);
            }
        }
    }

    /** Writes the entry's value above the point (x, y) when the set draws values. */
    protected void drawValue(Canvas canvas, DataSet<?> set, int dataSetIndex, int entryIndex, Entry e, float x, float y) {
        paint.setShader(null);
        paint.setStyle(Paint.Style.FILL);
        paint.setTextSize(dp(set.getValueTextSize()));
        paint.setColor(set.getValueTextColor(entryIndex));
        paint.setTextAlign(Paint.Align.CENTER);
        canvas.drawText(set.getFormattedValue(e, dataSetIndex), x, y - dp(4), paint);
        paint.setTextAlign(Paint.Align.LEFT);
    }
}
