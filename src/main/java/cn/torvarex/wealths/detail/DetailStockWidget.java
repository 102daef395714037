/*
 * Shows one stock holding as a closing-price line chart above a list of detail rows. initView
 * inflates the layout, finds the rows and styles the chart once; bindWealth then fills the chart
 * from the holding's rate history and fills the rows in one of two layouts chosen by subType. The
 * same row widgets carry different labels in each layout, and the remark row and update-time tip
 * are set after either branch. setLineChartParentView uses the chart found in initView, so it must
 * be called after inflation.
 */
package cn.torvarex.wealths.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.modal.KPStockWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.DetailItemWidget;
import cn.torvarex.widget.MyMarkerStockView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;

import java.util.ArrayList;

public class DetailStockWidget extends BaseDetailWidget {

    private LineChart chart;
    private DetailItemWidget markItem;
    private DetailItemWidget principalItem;
    private DetailItemWidget profitItem;
    private DetailItemWidget avgCostItem;
    private DetailItemWidget priceRangeItem;
    private DetailItemWidget volumeItem;
    private DetailItemWidget sourceAccountItem;
    private DetailItemWidget tradeDetailItem;
    private DetailItemWidget totalIncomeItem;

    private TextView tipsView;

    public DetailStockWidget(Context context) {
        super(context);
    }

    public DetailStockWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailStockWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets look and interaction once: dragging stays on but every zoom gesture is off, the legend
     * and both y-axis labels are hidden, and the x axis sits at the bottom with 28 labels skipped
     * between each drawn one.
     */
    private void styleChart(LineChart mChart) {
        mChart.setDrawBorders(false);
        mChart.setBackgroundColor(getResources().getColor(R.color.item_bg));
        mChart.setDrawGridBackground(false);
        mChart.setDragEnabled(true);
        mChart.setScaleEnabled(false);
        mChart.setPinchZoom(false);
        mChart.setDoubleTapToZoomEnabled(false);
        mChart.setDescription("");
        mChart.setNoDataTextDescription("没有数据");
        mChart.getLegend().setEnabled(false);

        XAxis xAxis = mChart.getXAxis();
        xAxis.setAvoidFirstLastClipping(true);
        xAxis.setLabelsToSkip(28);
        xAxis.setDrawAxisLine(true);
        xAxis.setDrawGridLines(false);
        xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
        xAxis.setAxisLineColor(getResources().getColor(R.color.chart_text_color2));
        xAxis.setAxisLineWidth(0.5f);
        xAxis.setTextSize(10f);
        xAxis.setTextColor(getResources().getColor(R.color.chart_text_color));

        YAxis leftAxis = mChart.getAxisLeft();
        // Not anchoring the y axes at zero lets their range fit the closing prices, so small moves
        // stay visible.
        leftAxis.setStartAtZero(false);
        leftAxis.setDrawAxisLine(false);
        leftAxis.setDrawGridLines(false);
        leftAxis.removeAllLimitLines();
        leftAxis.setDrawLabels(false);


        YAxis rightAxis = mChart.getAxisRight();
        rightAxis.setStartAtZero(false);
        rightAxis.setDrawAxisLine(false);
        rightAxis.setDrawGridLines(false);
        rightAxis.removeAllLimitLines();
        rightAxis.setDrawLabels(false);

        // Starts the rise animation during styling, which runs once from initView.
        mChart.animateY(1800, Easing.EasingOption.EaseOutQuart);
    }

    /**
     * Builds parallel x labels and y entries from rateArray. Each usable item adds its date from
     * the sixth character on, with dashes turned to dots, so a YYYY-MM-DD value becomes MM.DD. It
     * also adds its close price as an entry at the next index.
     */
    private void fillChart(LineChart mChart, KPWealth wealth) {
        ArrayList<String> xVals = new ArrayList<String>();
        KPStockWealth wealth1 = (KPStockWealth) wealth;
        ArrayList<Entry> yVals = new ArrayList<Entry>();

        // A null or empty rateArray leaves both lists empty, and the chart is still given an empty
        // data set.
        if (wealth1.rateArray != null && wealth1.rateArray.size() > 0) {
            int index = 0;
            for (KPStockWealth.StockChartItem rate : wealth1.rateArray) {
                // Dropped items do not advance index, so entry indexes stay contiguous and line up
                // with their xVals positions.
                if (TextUtils.isEmpty(rate.date) || rate.date.length() < 5) {
                    // skip malformed dates
                } else {
                    xVals.add(rate.date.substring(5).replace("-", "."));
                    yVals.add(new Entry((float) rate.close, index));
                    index++;
                }
            }
        }
        LineDataSet set1 = new LineDataSet(yVals, "");
        set1.setDrawValues(false);
        set1.setFillAlpha(255);
        set1.setColor(getResources().getColor(R.color.chart_line));
        set1.setCircleColor(getResources().getColor(R.color.text_color_aux));
        set1.setLineWidth(2f);
        set1.setCircleSize(2f);
        // The gradient fill drawable is used from API 18 up; older versions get a fill color with
        // the dataset's gradient flag set instead.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN_MR2) {
            set1.setFillDrawable(new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[]{0x66F57B56, 0xFFFCFCFC}));
        } else {
            set1.setFillColor(0x66F57B56);
            set1.setNeedGradientFill(true);
        }
        set1.setCubicIntensity(0.0f);
        set1.setDrawCircleHole(false);
        set1.setValueTextSize(9f);
        set1.setDrawFilled(true);
        set1.setDrawCircles(true);
        set1.setHighlightEnabled(true);
        // Highlighting stays on so the marker view can show touched values, while the highlight
        // line itself is drawn transparent.
        set1.setHighLightColor(Color.TRANSPARENT);
        set1.setValueTextColor(getResources().getColor(R.color.chart_value));

        ArrayList<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
        dataSets.add(set1); // add the datasets

        // The marker shows values with the holding's currency unit and is given both the chart and
        // the same LineData the chart draws.
        MyMarkerStockView mv = new MyMarkerStockView(getContext(), R.layout.custom_marker_stock_view);
        mv.setUnit(wealth.CurrencyPrice());
        mChart.setMarkerView(mv);
        mv.setChart(mChart);
        LineData data = new LineData(xVals, dataSets);

        mChart.setData(data);
        mv.setData(data);
    }

    @Override
    protected void initView() {
        inflater.inflate(R.layout.detail_stock, this);
        chart = (LineChart) findViewById(R.id.chart1);
        markItem = (DetailItemWidget) findViewById(R.id.detail_mark);
        principalItem = (DetailItemWidget) findViewById(R.id.detail_stock_1);
        profitItem = (DetailItemWidget) findViewById(R.id.detail_stock_2);
        avgCostItem = (DetailItemWidget) findViewById(R.id.detail_stock_3);
        priceRangeItem = (DetailItemWidget) findViewById(R.id.detail_stock_4);
        volumeItem = (DetailItemWidget) findViewById(R.id.detail_stock_5);
        sourceAccountItem = (DetailItemWidget) findViewById(R.id.detail_stock_6);
        tradeDetailItem = (DetailItemWidget) findViewById(R.id.detail_stock_7);
        totalIncomeItem = (DetailItemWidget) findViewById(R.id.detail_stock_8);
        tipsView = (TextView) findViewById(R.id.detail_stock_tips);
        styleChart(chart);
    }

    @Override
    public void bindWealth(KPWealth wealth) {
        if (wealth instanceof KPStockWealth) {
            KPStockWealth stockWealth = (KPStockWealth) wealth;
            fillChart(chart, stockWealth);
            // subType 1 uses the estimated-principal layout with price range and volume; any other
            // value uses the holding layout with share count, cost, total income and trade
            // details.
            if (stockWealth.subType == 1) {

                // With no principal entered, the profit and average-cost rows are hidden and the
                // principal row shows an input prompt.
                if (stockWealth.principal == 0) {
                    principalItem.showTopLine().showBottomLine();
                    profitItem.setVisibility(GONE);
                    avgCostItem.setVisibility(GONE);
                    principalItem.setDataForStock("投入本金(估算额)", "请输入", true);
                } else {
                    principalItem.showTopLine();
                    profitItem.setVisibility(VISIBLE);
                    avgCostItem.setVisibility(VISIBLE);
                    avgCostItem.showBottomLine();
                    principalItem.setDataForStock("投入本金(估算额)", stockWealth.CurrencyPrice() + " " + stockWealth.principal, true);
                    // Profit is market value minus principal: money 1200 and principal 1000 give
                    // 200.00, shown in the red color; a negative result uses the green color.
                    double profitPrice = (stockWealth.money - stockWealth.principal);
                    profitItem.setDataForStock("损益估算", stockWealth.CurrencyPrice() + " " + String.format("%.2f", profitPrice), false);
                    if (profitPrice >= 0) {
                        profitItem.setValueColor(getResources().getColor(R.color.color_detail_red));
                    } else {
                        profitItem.setValueColor(getResources().getColor(R.color.color_detail_green));
                    }
                    // Average cost is principal over amount, e.g. 1000 over 100 shares gives
                    // 10.00; a zero amount shows 0 instead of dividing.
                    String mAvgStock = "0";
                    if (stockWealth.amount != 0) {
                        mAvgStock = String.format("%.2f", stockWealth.principal / stockWealth.amount);
                    }
                    avgCostItem.setDataForStock("平均股本", stockWealth.CurrencyPrice() + " " + mAvgStock, false);
                }

                priceRangeItem.showTopLine();
                volumeItem.showBottomLine();
                sourceAccountItem.setVisibility(VISIBLE);
                sourceAccountItem.showTopLine().showBottomLine();
                sourceAccountItem.setDataForStock("来源帐户", stockWealth.securities.name, false);
                principalItem.setStockEditShow(false);
                // Hidden here, but made visible again after the branch, so the remark row shows in
                // both layouts.
                markItem.setVisibility(GONE);

                // Only stock status 1 shows range and volume; every other status shows dashes.
                if (stockWealth.stock.status != 1) {
                    priceRangeItem.setDataForStock("当日股幅", "——", false);
                    volumeItem.setDataForStock("成交总量", "——", false);
                } else {
                    priceRangeItem.setDataForStock("当日股幅", stockWealth.CurrencyPrice() + stockWealth.stock.range(), false);
                    volumeItem.setDataForStock("成交总量", stockWealth.stock.volume() + "股", false);
                }

            } else {
                totalIncomeItem.setTopSpacing(true).showBottomLine();
                markItem.setTopSpacing(true).showBottomLine();

                // In this layout the principal, profit and average-cost rows are relabelled to
                // share count, cost per share and holding principal, each suffixed with the
                // currency type text.
                principalItem.setDataForStock("持股数量", String.format("%.0f股", stockWealth.amount), false);
                profitItem.setDataForStock("每股成本", String.format("%.2f" + stockWealth.CurrencyMoenyTypeForView(), stockWealth.price), false);
                avgCostItem.setDataForStock("持股本金", String.format("%.2f" + stockWealth.CurrencyMoenyTypeForView(), stockWealth.cost), false);
                totalIncomeItem.setDataForStock("累计盈亏 ", String.format("%.2f" + stockWealth.CurrencyMoenyTypeForView(), stockWealth.totalincome), false);
                totalIncomeItem.setVisibility(VISIBLE);
                priceRangeItem.setVisibility(GONE);
                volumeItem.setVisibility(GONE);
                // The trade-detail row appears only when there are records, but its text and click
                // listener are set either way.
                if(stockWealth.recordCount==0){
                    tradeDetailItem.setVisibility(GONE);
                }else{
                    tradeDetailItem.setVisibility(VISIBLE);
                }
                tradeDetailItem.setData("交易明细", String.format("%d笔", stockWealth.recordCount), "",  true);

                tradeDetailItem.setOnClickListener(new StockQuoteClickListener(this, stockWealth));
            }
            // Runs for both subType branches, overriding the GONE set for subType 1.
            this.markItem.setVisibility(VISIBLE);
            this.markItem.setDataForStock("备注", TextUtils.isEmpty(stockWealth.desc) ? "无" : stockWealth.desc, true);
            this.markItem.setOnClickListener(new StockRemarkClickListener(this, stockWealth));
            // The tip reads the stock's lasttime, so stockWealth.stock must be present for every
            // subType.
            tipsView.setText("数据更新时间(非实时) " + stockWealth.stock.lasttime);
        }
    }

    /**
     * Passes the scrolling container and layout to the chart through setParentView; chart is
     * assigned only once initView has run.
     */
    public void setLineChartParentView(View horizontalScrollView, View relativeLayout) {
        chart.setParentView(horizontalScrollView, relativeLayout);
    }


    public void setData(KPWealth modal){}


}
