/*
 * Line-chart version of the value marker. refreshContent builds two white lines from the LineData
 * given to setData: the unit and entry value at 13dp above the entry's x-axis label at 9dp. Once
 * setChart has been called, draw centres the marker above the highlighted point and shifts it
 * flush against the chart's left or right edge instead of letting it overhang. With no chart, it
 * falls back to MarkerView's own drawing.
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
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.highlight.Highlight;

/**
 * Custom implementation of the MarkerView.
 */
public class MyMarkerStockView extends MarkerView {


    private TextView moneyView;

    private LineData lineData;
    /**
     * Currency prefix shown before the value; setUnit can change it.
     */
    private String unit = "￥";

    private BarLineChartBase chart;


    /**
     * Constructor. Sets up the MarkerView with a custom layout resource.
     *
     * @param context
     * @param layoutResource the layout resource to use for the MarkerView
     */
    public MyMarkerStockView(Context context, int layoutResource) {
        super(context, layoutResource);
        moneyView = (TextView) findViewById(R.id.tvMoney);
    }


    @Override
    public void draw(Canvas canvas, float posX, float posY) {

        ScreenAdapter adapter = UMApp.getInstance().dataManager;

        // Clamping needs the chart's width, so without a chart the superclass placement is used.
        if (chart != null) {

            float x;

            // keep the marker inside the chart's horizontal bounds
            if (posX > chart.getWidth() + getXOffset(0)) {
                // On a right overhang the expression simplifies to chartWidth - width. With the
                // chart 600 wide and the marker 120 wide, posX 580 exceeds 540, so x = 480 and the
                // right edges line up.
                x = chart.getWidth() + getXOffset(0) - posX + getXOffset(0) + posX;
            } else if (posX < getWidth() / 2) {
                // On a left overhang the expression simplifies to x = 0. With width 120, posX 30
                // is under 60, giving 30 + (60 - 30 - 60) = 0.
                x = posX + ((getWidth() / 2 - posX) + getXOffset(0));
            } else {
                // In the centred case, posX 300 with width 120 gives x = 240.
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
     * The argument is ignored; the marker's bottom sits 20 px above the point.
     */
    @Override
    public int getYOffset(float xpos) {
        // this will cause the marker-view to be above the selected value
        return -getHeight() - 20;
    }

    /**
     * Returns without touching the text until setData has supplied labels. The entry's x index has
     * to fall inside the label list.
     */
    @Override
    public void refreshContent(Entry e, Highlight highlight) {

        if (lineData == null || lineData.getXVals() == null) {
            return;
        }

        //金额
        SpannableString ss = new SpannableString(unit + e.getVal());
        SpannableString ss_time = new SpannableString(lineData.getXVals().get(e.getXIndex()));

        SpannableStringBuilder builder = new SpannableStringBuilder();

        ss.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_white_def)), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        // 13 and 9 are dip sizes because the second argument is true.
        ss.setSpan(new AbsoluteSizeSpan(13, true), 0, ss.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(ss);
        builder.append(" \n");
        ss_time.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_white_def)), 0, ss_time.length(), Spanned.SPAN_EXCLUSIVE_INCLUSIVE);
        ss_time.setSpan(new AbsoluteSizeSpan(9, true), 0, ss_time.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.append(ss_time);

        moneyView.setText(builder);
    }


    public void setChart(BarLineChartBase chart) {
        this.chart = chart;
    }


    /**
     * Call this before any highlight so refreshContent has labels to read.
     */
    public void setData(LineData data) {
        this.lineData = data;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }

}
