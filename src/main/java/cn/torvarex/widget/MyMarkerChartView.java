/*
 * Shows a bar chart's highlighted value as a two-line marker: the unit plus the entry value in
 * 13dp white text, then the entry's x-axis label in 9dp. setData supplies the labels that
 * refreshContent reads. setChart switches draw to custom placement, which centres the marker above
 * the point but pushes it back inside the chart near either edge, leaving a scaled margin. Without
 * a chart reference, the library's default MarkerView drawing is used.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.SpannableString;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.AbsoluteSizeSpan;
import android.text.style.ForegroundColorSpan;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.util.ScreenAdapter;

import com.github.mikephil.charting.charts.BarLineChartBase;
import com.github.mikephil.charting.components.MarkerView;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Custom implementation of the MarkerView.
 */
public class MyMarkerChartView extends MarkerView {


    private TextView moneyView;

    private BarData barData;
    /**
     * Prefix placed before the value; it defaults to the yuan sign and setUnit replaces it.
     */
    private String unit = "￥";

    private BarLineChartBase chart;


    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public MyMarkerChartView(Context context, int layoutResource) {
        super(context, layoutResource);
        moneyView = (TextView) findViewById(R.id.tvMoney);
    }


    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        ScreenAdapter adapter = UMApp.getInstance().dataManager;

        // The chart reference is needed to read the chart width for clamping; without it the
        // superclass placement is used.
        if (chart != null) {

            // Scaled margin kept between the marker and the chart's left and right edges.
            int maginX = UMApp.getInstance().dataManager.scaleWidth(20);
            float x;

            // keep the marker inside the chart's horizontal bounds
            if (posX > chart.getWidth() + getXOffset(0) - maginX) {
                // Near the right edge the terms reduce to chartWidth - width - margin. With chart
                // width 1000, marker width 200 and margin 30, posX 950 passes the 870 threshold
                // and gives x = 770, so the marker ends 30 px short of the right edge.
                x = chart.getWidth() + getXOffset(0) - posX + getXOffset(0) - maginX + posX;
            } else if (posX < getWidth() / 2 + maginX) {
                // Near the left edge the terms cancel to x = margin whatever posX is. For example,
                // posX 50 with width 200 and margin 30 gives 50 + (100 - 50 - 100) + 30 = 30.
                x = posX + ((getWidth() / 2 - posX) + getXOffset(0)) + maginX;
            } else {
                // Otherwise the marker is centred on the point; posX 500 with width 200 gives x =
                // 400.
                x = posX + getXOffset(0);
            }

            float y;

            // If the marker would start above the canvas, its top is pinned to 0.
            if (posY + getYOffset(0) < 0) {
                y = 0;
            } else {
                y = posY + getYOffset(0);
            }

            // translate to the correct position
            canvas.translate(x, y);

            // draw the marker
            draw(canvas);

            // translate back
            canvas.translate(-x, -y);

        } else {
            // translate to the correct position and draw
            super.draw(canvas, posX, posY);
        }
    }

    @Override
    public int getXOffset(float xpos) {
        // this will center the marker-view horizontally
        return -(getWidth() / 2);
    }


    /**
     * The argument is ignored; the marker's bottom sits 20 px above the point, and draw clamps the
     * result at the top.
     */
    @Override
    public int getYOffset(float xpos) {
        // this will cause the marker-view to be above the selected value
        return -getHeight() - 20;
    }

    /**
     * Leaves the previous text unchanged until setData has been called. The entry's x index must
     * fall inside the x-label list, or the get call throws.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (barData == null || barData.getXVals() == null) {
            return;
        }

        //金额
        SpannableString ss = new SpannableString(unit + e.getVal());
        SpannableString ss_time = new SpannableString(barData.getXVals().get(e.getXIndex()));

        SpannableStringBuilder builder = new SpannableStringBuilder();

        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_white_def)), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // The true flag makes 13 a dip size, so it is scaled by screen density; the label below
        // uses 9 the same way.
        ss.setSpan(new AbsoluteSizeSpan(13, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(ss);
        // The line break splits the value and the label into two lines.
        builder.append(" \n");
        ss_time.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_white_def)), 0, ss_time.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss_time.setSpan(new AbsoluteSizeSpan(9, true), 0, ss_time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(ss_time);

        moneyView.setText(builder);
    }


    /**
     * A non-null chart enables the clamped placement in draw.
     */
    public void setChart(BarLineChartBase chart) {
        this.chart = chart;
    }


    /**
     * Must be set before a highlight, because refreshContent reads the x labels from it.
     */
    public void setData(BarData barData) {
        this.barData = barData;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
