/*
 * Shows a fund or fixed-investment holding: a line chart of its rate history, a set of detail
 * rows, a tips line with the data time and a remark row. initView inflates the layout and styles
 * the chart once. bindWealth then feeds the chart through bindChart and fills the rows, reusing
 * the same rows with different labels per fund type. For fundtype 4 the rows show category,
 * manager, scale, estimated principal, profit and source account; for any other type they show
 * shares held, unit cost, holding cost, total profit and trade records.
 */
package cn.torvarex.wealths.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.modal.KPFundWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.ChartValueFormatter;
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
import java.util.List;

/**
 * 基金、定投 Detail界面<br/>
 * 实现此界面的显示 ：<br/>
 * 1、 DetailItemWidget的布局编号,2、实现钩子函数(bindWealth函数的实现，bindChart的实现)
 */

public class DetailFundWidget extends BaseDetailWidget {
    private LineChart chart;
    private DetailItemWidget remarkItem, principalItem, categoryItem, managerItem, scaleItem,  moreDetailItem, profitItem, costPerShareItem, sourceAccountItem, tradeRecordsItem;
    private LinearLayout amountLayout;
    private TextView tipsView;
    KPFundWealth fundWealth;

    public DetailFundWidget(Context context) {
        super(context);
    }

    public DetailFundWidget(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public DetailFundWidget(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets up a chart that can be dragged but not zoomed, with no border, grid, legend or
     * description. Both Y axes hide labels, lines and grid and do not start at zero, so the line
     * spans the data's own range. The X axis sits at the bottom, labels every entry and keeps the
     * first and last labels inside the view.
     */
    private void styleChart(LineChart chart) {
        chart.setDrawBorders(false);
        chart.setBackgroundColor(getResources().getColor(R.color.item_bg));
        chart.setDrawGridBackground(false);
        chart.setDragEnabled(true);
        chart.setScaleEnabled(false);
        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setDescription("");
        chart.getLegend().setEnabled(false);

        //setting Xasix
        XAxis xasix = chart.getXAxis();
        xasix.setLabelsToSkip(0);
        xasix.setDrawAxisLine(true);
        xasix.setDrawGridLines(false);
        xasix.setPosition(XAxis.XAxisPosition.BOTTOM);
        xasix.setAvoidFirstLastClipping(true);
        xasix.setAxisLineColor(getResources().getColor(R.color.chart_text_color2));
        xasix.setAxisLineWidth(0.5f);
        xasix.setTextColor(getResources().getColor(R.color.chart_text_color));

        //setting Yasix
        YAxis yasix = chart.getAxisLeft();
        yasix.setStartAtZero(false);
        yasix.setDrawAxisLine(false);
        yasix.setDrawGridLines(false);
        yasix.removeAllLimitLines();
        yasix.setDrawLabels(false);

        YAxis rightYAsix = chart.getAxisRight();
        rightYAsix.setStartAtZero(false);
        rightYAsix.setDrawAxisLine(false);
        rightYAsix.setDrawGridLines(false);
        rightYAsix.removeAllLimitLines();
        rightYAsix.setDrawLabels(false);

        // The Y animation runs for 1800 ms on an ease-out quartic curve.
        chart.animateY(1800, Easing.EasingOption.EaseOutQuart);
    }

    /**
     * Builds one line data set from rateArray. Each point's label is its date minus the first five
     * characters, so a ten-character date keeps its last five, and its value is item.vale parsed
     * as a float. Empty dates and dates under five characters are skipped, and the x index
     * advances only on kept points, so labels and entries stay aligned. A null or empty rateArray
     * yields an empty chart, and a non-numeric vale throws NumberFormatException out of this
     * method.
     */
    private void bindChart(LineChart chart, final KPWealth wealth) {
        ArrayList<String> xVals = new ArrayList<String>();
        ArrayList<Entry> yVals = new ArrayList<Entry>();

        int i = 0;
        KPFundWealth fundWealth = (KPFundWealth) wealth;
        if (fundWealth.rateArray != null && fundWealth.rateArray.size() > 0) {
            for (KPFundWealth.FundChartItem item: fundWealth.rateArray) {
                if(!TextUtils.isEmpty(item.date) && item.date.length() >= 5){
                    String str = item.date.substring(5);
                    xVals.add(str);
                    yVals.add(new Entry(Float.parseFloat(item.vale), i));
                    i++;
                }
            }
        }

        LineDataSet dataSet = new LineDataSet(yVals, "");
        dataSet.setFillAlpha(255);
        dataSet.setColor(getResources().getColor(R.color.chart_line));
        dataSet.setCircleColor(getResources().getColor(R.color.text_color_aux));
        dataSet.setLineWidth(3f);
        dataSet.setCircleSize(3f);
        dataSet.setCubicIntensity(0.10f);
        dataSet.setDrawCircleHole(false);//false：实心点
        dataSet.setValueTextSize(9f);

        // From API level 18 the area under the line is filled with a top-to-bottom gradient
        // drawable. Older levels fall back to a single fill color with the data set's gradient
        // flag set.
        if (Build.VERSION.SDK_INT >= 18) {
            GradientDrawable gradientDrawable = new GradientDrawable(
                    GradientDrawable.Orientation.TOP_BOTTOM,
                    new int[]{0x66F57B56, 0xFFFCFCFC});
            dataSet.setFillDrawable(gradientDrawable);
        } else {
            dataSet.setFillColor(0x66F57B56);
            dataSet.setNeedGradientFill(true);
        }

        dataSet.setDrawFilled(true);
        dataSet.setDrawCubic(true);
        dataSet.setDrawCircles(false);//是否显示小圆点
        dataSet.setDrawValues(false);
        // Highlighting stays on, so a tap selects a point for the marker view, but the highlight
        // color is transparent, so no highlight line shows.
        dataSet.setHighlightEnabled(true);
        dataSet.setHighLightColor(Color.TRANSPARENT);
        dataSet.setValueFormatter(new ChartValueFormatter());
        dataSet.setValueTextColor(getResources().getColor(R.color.chart_value));

        List<ILineDataSet> sets = new ArrayList<ILineDataSet>();
        sets.add(dataSet);
        // The marker takes its unit from the wealth's CurrencyPrice and is linked to both the
        // chart and the same LineData the chart displays.
        MyMarkerStockView mv = new MyMarkerStockView(getContext(), R.layout.custom_marker_stock_view);
        mv.setUnit(wealth.CurrencyPrice());
        chart.setMarkerView(mv);
        mv.setChart(chart);
        LineData data = new LineData(xVals, sets);
        chart.setData(data);
        mv.setData(data);
    }

    @Override
    protected void initView() {
        inflater.inflate(R.layout.detail_fund, this);
        chart = (LineChart) findViewById(R.id.chart1);
        remarkItem = (DetailItemWidget) findViewById(R.id.detail_mark);
        principalItem =  (DetailItemWidget) findViewById(R.id.detail_fund_1);
        categoryItem  = (DetailItemWidget) findViewById(R.id.detail_fund_2);
        managerItem = (DetailItemWidget) findViewById(R.id.detail_fund_3);
        scaleItem = (DetailItemWidget) findViewById(R.id.detail_fund_4);
        moreDetailItem = (DetailItemWidget) findViewById(R.id.detail_fund_5);
        profitItem = (DetailItemWidget) findViewById(R.id.detail_fund_6);
        costPerShareItem = (DetailItemWidget) findViewById(R.id.detail_fund_7);
        sourceAccountItem = (DetailItemWidget) findViewById(R.id.detail_fund_8);
        tradeRecordsItem = (DetailItemWidget) findViewById(R.id.detail_fund_9);

        amountLayout = (LinearLayout) findViewById(R.id.detail_fund_ll_amount);
        tipsView = (TextView) findViewById(R.id.detail_fund_tips);
        styleChart(chart);
    }

    @Override
    public void bindWealth(KPWealth wealth) {
        if(wealth instanceof KPFundWealth){
            final KPFundWealth fundWealth = (KPFundWealth) wealth;
            this.fundWealth = fundWealth;
            //串入图表
            bindChart(chart,wealth);
            tipsView.setText("数据更新时间(非实时) " + fundWealth.dateSplit);
            if (fundWealth.fundtype == 4){
                // With no principal, the principal row shows "请输入" and stands alone with both
                // lines, and the profit and per-share rows are hidden. Otherwise those rows are
                // shown, and the per-share row closes the group.
                if (fundWealth.principal == 0){
                    principalItem.showTopLine();
                    principalItem.showBottomLine();
                    profitItem.setVisibility(View.GONE);
                    costPerShareItem.setVisibility(View.GONE);
                    principalItem.setDataForStock("投入本金(估算额)","请输入",true);
                }else {
                    principalItem.showTopLine();
                    profitItem.setVisibility(View.VISIBLE);
                    costPerShareItem.setVisibility(View.VISIBLE);
                    costPerShareItem.showBottomLine();
                    principalItem.setDataForStock("投入本金(估算额)",String.format("%.2f元", fundWealth.principal),true);
                    // Profit is money minus principal, red when zero or positive and green when
                    // negative: money 1200 and principal 1000 give "200.00元" in red.
                    double d = fundWealth.money - fundWealth.principal;
                    profitItem.setDataForStock("损益估算",String.format("%.2f元",d),false);
                    if(d>=0) profitItem.setValueColor(getResources().getColor(R.color.color_detail_red));
                    else profitItem.setValueColor(getResources().getColor(R.color.color_detail_green));
                    String f;
                    // The per-share figure is principal divided by origin to two decimals, so 1000
                    // and 500 give "2.00元". An origin of 0 shows "0元" instead of dividing. The
                    // label is "平均股本" when a securities entry exists and "申购金额" otherwise.
                    if (fundWealth.origin != 0){
                         f =  String.format("%.2f",fundWealth.principal / fundWealth.origin);
                    }else {
                        f = 0 + "";
                    }
                    costPerShareItem.setDataForStock(wealth.getSecuritiesEntry() != null ? "平均股本" : "申购金额",f + "元",false);
                }
                categoryItem.showTopLine();
                categoryItem.setData("类型", fundWealth.fund.category,"", false);
                managerItem.setData("管理机构",fundWealth.fund.author, "", false);
                scaleItem.setData("规模",fundWealth.fund.total, "", false);
                moreDetailItem.setData("更多详情", " ", "", true);
                moreDetailItem.showBottomLine();
                moreDetailItem.setOnClickListener(new FundSearchClickListener(this, fundWealth));
                sourceAccountItem.setVisibility(View.VISIBLE);
                sourceAccountItem.showTopLine().showBottomLine();
                sourceAccountItem.setDataForStock("来源帐户",((KPFundWealth) wealth).securities.name,false);
                principalItem.setStockEditShow(false);
                remarkItem.setVisibility(GONE);
            }else {
                // For other fund types the amount block is hidden. singleMoney is printed as
                // stored through %s, while shares, cost and accumulated profit are rounded to two
                // decimals.
                amountLayout.setVisibility(GONE);
                moreDetailItem.setSectionEnd(true).showBottomLine();
                remarkItem.setSectionEnd(true).showBottomLine();
                categoryItem.showTopLine();
                categoryItem.setData("持有份数", String.format("%.2f份", fundWealth.origin),"", false);
                managerItem.setData("单份成本", String.format("%s元", fundWealth.singleMoney),"", false);
                scaleItem.setData("持有成本", String.format("%.2f元", fundWealth.cost),"", false);
                moreDetailItem.setData("累计盈亏", String.format("%.2f元", fundWealth.totlaincome), "", false);
                // The trade-records row is hidden when recordcount is 0, yet its text and listener
                // are still set; a count of 3 reads "3笔".
                if (fundWealth.recordcount == 0){
                    tradeRecordsItem.setVisibility(GONE);
                }else{
                    tradeRecordsItem.setVisibility(VISIBLE);
                }
                tradeRecordsItem.setData("交易明细",fundWealth.recordcount + "笔","",true);
                tradeRecordsItem.setOnClickListener(new FundTradeClickListener(this, fundWealth));
                remarkItem.setVisibility(View.VISIBLE);
                remarkItem.setDataForStock("备注", TextUtils.isEmpty(fundWealth.desc) ? "无" : fundWealth.desc, true);
                remarkItem.setOnClickListener(new FundRemarkClickListener(this, fundWealth));
            }
        }
    }

    /**
     * Hands the scroll view and tab strip to the chart. Because chart is assigned in initView,
     * this must be called after the layout is inflated.
     */
    public void setLineChartParentView(View scrollView, View tabstrip) {
        chart.setParentView(scrollView, tabstrip);
    }

}
