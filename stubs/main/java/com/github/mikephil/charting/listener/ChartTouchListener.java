// Stand-in for the charting library com.github.mikephil.charting, written from this project's callers.
package com.github.mikephil.charting.listener;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.github.mikephil.charting.charts.BarLineChartBase;

/**
 * Turns the touches on a chart into highlights and into calls on its gesture listener. A tap
 * highlights the nearest value; a sideways drag (when dragging is on) keeps the parents from
 * scrolling and moves the highlight along.
 */
public class ChartTouchListener extends GestureDetector.SimpleOnGestureListener implements View.OnTouchListener {

    /**
     * MPAndroidChart's enum also has X_ZOOM, Y_ZOOM, PINCH_ZOOM and ROTATE, which this stub leaves
     * out because it never zooms or rotates.
     */
    public enum ChartGesture {
        NONE, DRAG, SINGLE_TAP, DOUBLE_TAP, LONG_PRESS, FLING
    }

    private final BarLineChartBase<?> chart;
    private GestureDetector detector;
    private ChartGesture lastGesture = ChartGesture.NONE;
    private float downX;
    private float downY;
    private float lastX;
    private float lastY;

    public ChartTouchListener(BarLineChartBase<?> chart) {
        this.chart = chart;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        // This stub never handles a pinch, so it never calls onChartScale. MPAndroidChart's
        // bar-line listener zooms the chart on a pinch and reports it through onChartScale.
        if (detector == null) {
            detector = new GestureDetector(v.getContext(), this);
        }
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        float x = event.getX();
        float y = event.getY();
        if (event.getActionMasked() == MotionEvent.ACTION_DOWN) {
            lastGesture = ChartGesture.NONE;
            downX = lastX = x;
            downY = lastY = y;
            if (listener != null) {
                listener.onChartGestureStart(event, lastGesture);
            }
        }
        detector.onTouchEvent(event);
        switch (event.getActionMasked()) {
            case MotionEvent.ACTION_MOVE:
                if (lastGesture != ChartGesture.DRAG && chart.isDragEnabled()
                        && Math.abs(x - downX) > ViewConfiguration.get(v.getContext()).getScaledTouchSlop()
                        && Math.abs(x - downX) >= Math.abs(y - downY)) {
                    lastGesture = ChartGesture.DRAG;
                    chart.disallowParentIntercept(true);
                }
                // In this stub a drag only moves the highlight. MPAndroidChart's bar-line listener
                // instead pans the chart, and highlights during a drag only when the chart is
                // fully zoomed out and per-drag highlighting is on.
                if (lastGesture == ChartGesture.DRAG) {
                    chart.highlightTouch(x);
                    if (listener != null) {
                        listener.onChartTranslate(event, x - lastX, y - lastY);
                    }
                    lastX = x;
                    lastY = y;
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                chart.disallowParentIntercept(false);
                if (listener != null) {
                    listener.onChartGestureEnd(event, lastGesture);
                }
                break;
        }
        return true;
    }

    @Override
    public boolean onSingleTapUp(MotionEvent e) {
        lastGesture = ChartGesture.SINGLE_TAP;
        chart.highlightTouch(e.getX());
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartSingleTapped(e);
        }
        return true;
    }

    @Override
    public boolean onDoubleTap(MotionEvent e) {
        lastGesture = ChartGesture.DOUBLE_TAP;
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartDoubleTapped(e);
        }
        return true;
    }

    @Override
    public void onLongPress(MotionEvent e) {
        lastGesture = ChartGesture.LONG_PRESS;
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartLongPressed(e);
        }
    }

    @Override
    public boolean onFling(MotionEvent e1, MotionEvent e2, float velocityX, float velocityY) {
        lastGesture = ChartGesture.FLING;
        OnChartGestureListener listener = chart.getOnChartGestureListener();
        if (listener != null) {
            listener.onChartFling(e1, e2, velocityX, velocityY);
        }
        return true;
    }
}
