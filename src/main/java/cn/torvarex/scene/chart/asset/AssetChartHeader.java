/*
 * Shows dated bonus values as a bar chart inside a RelativeLayout. Each constructor inflates the
 * layout and configures the chart once, and every setData call clears and redraws it. Touch
 * dispatch decides for each gesture whether the parent may take it over. Horizontal drags stay
 * with the chart, while mostly vertical drags go back to the parent. ChartGestureHandler clears
 * highlights through the package-visible chart field when a gesture ends.
 */
package cn.torvarex.scene.chart.asset;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.KPChartAsset;
import cn.torvarex.widget.MyMarkerChartView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public class AssetChartHeader extends RelativeLayout {
    /**
     * Package-private so ChartGestureHandler can reach the chart and clear its highlights.
     */
    BarChart chart;
    /**
     * Position of the last ACTION_DOWN, used as the origin when move deltas are measured.
     */
    private float touchDownX;
    private float touchDownY;
    private Calendar calendarStart = Calendar.getInstance();
    private Calendar calendarEnd = Calendar.getInstance();

    public AssetChartHeader(Context context) {
        super(context);
        initChart();
    }

    public AssetChartHeader(Context context, AttributeSet attrs) {
        super(context, attrs);
        initChart();
    }

    public AssetChartHeader(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initChart();
    }

    /**
     * The findViewById below only resolves because the inflation here attaches the layout directly
     * to this view.
     */
    private void initChart() {
        LayoutInflater inflate = LayoutInflater.from(getContext());
        if (inflate != null) {
            inflate.inflate(R.layout.income_detals_header, this);
        }
        this.chart = (BarChart) findViewById(R.id.barchart);
        this.chart.setDrawBorders(false);
        this.chart.setBackgroundColor(getResources().getColor(R.color.item_bg));
        this.chart.setDrawGridBackground(false);
        // Dragging stays on, but pinch, scale and double-tap zoom are off, so the chart only pans
        // at its base scale.
        this.chart.setDragEnabled(true);
        this.chart.setScaleEnabled(false);
        this.chart.setPinchZoom(false);
        this.chart.setDoubleTapToZoomEnabled(false);
        this.chart.setDescription("");
        this.chart.setNoDataTextDescription("没有数据");
        this.chart.setOnChartGestureListener(new ChartGestureHandler(this));

        Legend l = this.chart.getLegend();
        l.setEnabled(false);

        XAxis xAxis = this.chart.getXAxis();
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setDrawAxisLine(false);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.chart_text_color2));
        xAxis.setAxisLineWidth(0.0F);
        xAxis.setTextSize(10.0F);
        xAxis.setTextColor(getResources().getColor(R.color.chart_text_color));
        // Both Y axes hide their labels, lines and grids, so only the bars and the bottom X labels
        // are drawn.
        YAxis leftAxis = this.chart.getAxisLeft();
        leftAxis.setDrawZeroLine(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.removeAllLimitLines();
        leftAxis.setDrawLabels(false);
        YAxis rightAxis = this.chart.getAxisRight();
        rightAxis.setDrawZeroLine(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.removeAllLimitLines();
        rightAxis.setDrawLabels(false);
        // This first animation runs on an empty chart, and setData starts its own animation each
        // time data arrives.
        this.chart.animateY(1200, Easing.EasingOption.EaseOutQuart);
    }


    /**
     * Measures total displacement from the down point, not the step since the last move. For
     * example, down at (100,100) and move to (110,140) gives |10| < |40|, so the parent may
     * intercept and scroll. Every event still goes on to super, so the chart sees the whole
     * gesture.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        float x = ev.getX();
        float y = ev.getY();
        int action = ev.getAction();
        switch (action) {
            case MotionEvent.ACTION_DOWN:
                getParent().requestDisallowInterceptTouchEvent(true);
                touchDownX = x;
                touchDownY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                // Let the parent scroll when the gesture is mostly vertical
                if (Math.abs(x - touchDownX) < Math.abs(y - touchDownY)) {
                    getParent().requestDisallowInterceptTouchEvent(false);
                } else {
                    getParent().requestDisallowInterceptTouchEvent(true);
                }
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                getParent().requestDisallowInterceptTouchEvent(false);
                break;
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * Rebuilds the chart from scratch. A null list, a null bonus or any other exception is caught
     * and printed, leaving the chart cleared.
     */
    public void setData(List<KPChartAsset.IncomeWealthBonus> array, int type) {
        try {

            // Clearing first means an early return below leaves an empty chart rather than stale
            // bars.
            this.chart.clear();
            ArrayList <KPChartAsset.IncomeWealthBonus>lst = new ArrayList<>();
            // Reverses the order, so [a, b, c] is plotted as c, b, a with c at index 0. An empty
            // list skips the copy and yields no bars.
            if (array.size()>=1){
                for (int i = array.size()-1;i>=0;i--){
                    lst.add(array.get(i));
                }
                array = lst;
            }
            ArrayList<BarEntry> yVals1 = new ArrayList<>();
            String[] xVals = new String[array.size()];
            List<Integer> colors = new ArrayList<Integer>();
            int green = Color.parseColor("#85c162");
            int orange = getContext().getResources().getColor(R.color.chart_bar_asset_orange);
            for (int i = 0, len = array.size(); i < len; ++i) {
                KPChartAsset.IncomeWealthBonus item = array.get(i);
                // One null item aborts the whole method, so no data is set even if other items are
                // valid.
                if (item == null) {
                    return;
                }
                // Bar i sits at x index i and takes its label from the item's date. Colors are
                // added in the same order, so colors.get(i) belongs to bar i: orange when the
                // bonus is zero or more, green when it is negative.
                yVals1.add(new BarEntry(item.bonus.floatValue(), i));
                xVals[i] = item.date;
                if (item.bonus >= 0) {
                    colors.add(orange);
                }else {
                    colors.add(green);
                }
            }
            BarDataSet barDataSet = new BarDataSet(yVals1, "Values");
            // With n bars, skipping n-2 labels draws only the first and last. For example, 7 bars
            // skip 5 and show labels at 0 and 6, and 2 bars skip 0 and show both. A single bar
            // leaves the previous skip setting in place.
            if(yVals1 != null && yVals1.size() > 0){
                if(yVals1.size() > 1){
                    this.chart.getXAxis().setLabelsToSkip(yVals1.size() - 2);
                }
            }
            barDataSet.setBarSpacePercent(45);
            barDataSet.setColors(colors);
            barDataSet.setDrawValues(false);
            barDataSet.setValueTextColors(colors);

            BarData barData = new BarData(xVals, barDataSet);
            barData.setValueTextSize(11);
            // A new marker view is built on each call and is given both the chart and the same
            // BarData it displays.
            MyMarkerChartView mv = new MyMarkerChartView(getContext(), R.layout.custom_marker_stock_view);
            this.chart.setMarkerView(mv);
            mv.setChart(this.chart);
            this.chart.setData(barData);
            mv.setData(barData);
            // Replays the rising-bar animation for each new data set.
            this.chart.animateY(1200, Easing.EasingOption.EaseOutQuart);
        }catch (Exception e){
            e.printStackTrace();
        }



    }
}
