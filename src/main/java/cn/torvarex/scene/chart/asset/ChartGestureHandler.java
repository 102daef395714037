/*
 * Listens to bar chart gestures for an AssetChartHeader. When any gesture other than a single tap
 * ends, such as a drag, it clears the highlighted bar, while a tap keeps its highlight. All other
 * callbacks do nothing.
 */
package cn.torvarex.scene.chart.asset;

import android.view.MotionEvent;

import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;

class ChartGestureHandler implements OnChartGestureListener {
    final AssetChartHeader chartHeader;

    ChartGestureHandler(AssetChartHeader chartHeader) {
        this.chartHeader = chartHeader;
    }

    @Override
    public void onChartGestureStart(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
    }

    @Override
    public void onChartGestureEnd(MotionEvent me, ChartTouchListener.ChartGesture lastPerformedGesture) {
        if (lastPerformedGesture != ChartTouchListener.ChartGesture.SINGLE_TAP) {
            // Passing null to highlightValues removes every current highlight.
            this.chartHeader.chart.highlightValues(null);
        }
    }

    @Override
    public void onChartLongPressed(MotionEvent me) {
    }

    @Override
    public void onChartDoubleTapped(MotionEvent me) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent me) {
    }

    @Override
    public void onChartFling(MotionEvent me1, MotionEvent me2, float velocityX, float velocityY) {

    }

    @Override
    public void onChartScale(MotionEvent me, float scaleX, float scaleY) {
    }

    @Override
    public void onChartTranslate(MotionEvent me, float dX, float dY) {
    }
}
