/*
 * Shows a money-market fund with its accumulated earnings, a remark row, and a line chart of
 * income by date taken from `rateArray`. `initView` inflates the layout, wires the rank button and
 * calls `initInflater`, which sets the chart's fixed look and starts its Y animation. `bindWealth`
 * then replaces the chart data each time it receives a `KPMoneyFundWealth`. The marker view gets
 * the same `LineData` as the chart, so highlighted points can show their values with the wealth's
 * currency unit. `setLineChartParentView` forwards two views to the chart and needs `initView` to
 * have run first.
 */
package cn.torvarex.wealths.detail;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.BaseDetailWidget;
import cn.torvarex.modal.KPMoneyFundWealth;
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
import java.util.List;

public class DetailMoneyFundWidget extends BaseDetailWidget {
	private DetailItemWidget remarkItem;

	private DetailItemWidget earningsItem;
	// 统计图
	private LineChart chart;

	/**
	 * Applies only the fixed styling of the chart; the data comes later from `bindWealth`. It must
	 * run after `chart` is looked up, which is why `initView` calls it last.
	 */
	private void initInflater() {
		chart.setDrawBorders(false);
		chart.setBackgroundColor(getResources().getColor(R.color.item_bg));
		chart.setDrawGridBackground(false);
		chart.setDragEnabled(true);
		// 设置缩放
		chart.setScaleEnabled(false);
		chart.setPinchZoom(false);
		chart.setDoubleTapToZoomEnabled(false);
		chart.setDescription("");
		chart.getLegend().setEnabled(false);
		XAxis xAxis = chart.getXAxis();
		// Skips no X labels, so every date label is drawn.
		xAxis.setLabelsToSkip(0);
		xAxis.setDrawAxisLine(true);
		xAxis.setDrawGridLines(false);
		xAxis.setAvoidFirstLastClipping(true);
		xAxis.setPosition(XAxis.XAxisPosition.BOTTOM);
		xAxis.setAxisLineColor(getResources().getColor(R.color.chart_text_color2));
		xAxis.setAxisLineWidth(0.5f);
		xAxis.setTextColor(getResources().getColor(R.color.chart_text_color));

		YAxis leftAxis = chart.getAxisLeft();
		// Neither Y axis is forced to start at zero, so the curve spans the actual value range.
		// Labels, lines and grid are hidden on both axes.
		leftAxis.setStartAtZero(false);
		leftAxis.setDrawAxisLine(false);
		leftAxis.setDrawGridLines(false);
		leftAxis.removeAllLimitLines();
		leftAxis.setDrawLabels(false);

		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setStartAtZero(false);
		rightAxis.setDrawAxisLine(false);
		rightAxis.setDrawGridLines(false);
		rightAxis.removeAllLimitLines();
		rightAxis.setDrawLabels(false);

		// The animation starts here, before `bindWealth` has set any data.
		chart.animateY(1800, Easing.EasingOption.EaseOutQuart);
	}

	public DetailMoneyFundWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public DetailMoneyFundWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public DetailMoneyFundWidget(Context context) {
		super(context);
	}

	@Override
	protected void initView() {
		inflater.inflate(R.layout.detail_moneyfund, this);
		chart = (LineChart) findViewById(R.id.chart1);
		remarkItem = (DetailItemWidget) findViewById(R.id.detail_desc);
		earningsItem = (DetailItemWidget) findViewById(R.id.detail_moneyfund_2);
		earningsItem.asFirstItem();
		remarkItem.asLastItem();
		findViewById(R.id.detail_moneyfund_btn_relative).setOnClickListener(new MoneyFundRankClickListener(this));
		initInflater();
	}

	@Override
	public void bindWealth(KPWealth wealth) {
		if (wealth instanceof KPMoneyFundWealth) {
			final KPMoneyFundWealth moneyfund = (KPMoneyFundWealth) wealth;
			// `accbouns` is inserted with %s, so it is shown as given, followed by the yuan
			// suffix.
			earningsItem.setDataForStock("累计收益", String.format("%s元", moneyfund.accbouns), true);

			// An empty remark is shown as "无" (none).
			remarkItem.setDataForStock("备注", TextUtils.isEmpty(moneyfund.desc) ? "无" : moneyfund.desc, true);
			earningsItem.setOnClickListener(new AccumulatedIncomeClickListener(this));
			remarkItem.setOnClickListener(new MoneyFundRemarkClickListener(this, moneyfund));

			ArrayList<String> xVals = new ArrayList<String>();
			ArrayList<Entry> yVals = new ArrayList<Entry>();
			if (moneyfund.rateArray != null && moneyfund.rateArray.size() > 0) {
				int index = 0;
				// Points whose date is empty or shorter than five characters are skipped. `index`
				// only grows for points that are kept, so X labels and entry positions stay
				// aligned; dates A, "", C become entries 0 and 1.
				for (KPMoneyFundWealth.MoneyFundChartItem temp : moneyfund.rateArray) {
					if (!TextUtils.isEmpty(temp.date) && temp.date.length() >= 5) {
						// Drops the first five characters, so "yyyy-MM-dd" becomes "MM-dd".
						// `income` goes through `Float.parseFloat`, so a non-numeric value throws
						// out of `bindWealth`.
						xVals.add(temp.date.substring(5));
						yVals.add(new Entry(Float.parseFloat(temp.income), index));
						index++;
					}
				}
			}

			// An empty data set is still built and set when there are no points, which replaces
			// any earlier curve.
			LineDataSet set1 = new LineDataSet(yVals, "万份收益变化曲线");
			set1.setFillAlpha(255);
			set1.setColor(getResources().getColor(R.color.chart_line));
			set1.setCircleColor(getResources().getColor(R.color.text_color_aux));
			set1.setLineWidth(3.0f);
			set1.setCircleSize(3f);
			set1.setCubicIntensity(0.1f);
			set1.setDrawCircleHole(false);
			set1.setValueTextSize(9f);
			// On API 18 and above, the area under the curve is filled with a gradient drawable
			// from a translucent top colour to near-white. Older versions use a solid fill colour
			// plus the data set's gradient flag.
			if (Build.VERSION.SDK_INT >= 18) {
				GradientDrawable gd = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { 0x66f57b56,
						0xfffcfcfc });
				set1.setFillDrawable(gd);
			} else {
				set1.setFillColor(0x66f57b56);
				set1.setNeedGradientFill(true);
			}
			set1.setDrawFilled(true);
			set1.setDrawCubic(true);

			// Values and circles are hidden. Highlighting stays enabled but with a transparent
			// colour, so touching the chart selects a point for the marker without drawing a
			// visible highlight line.
			set1.setDrawValues(false);
			set1.setDrawCircles(false);
			set1.setHighlightEnabled(true);
			set1.setHighLightColor(Color.TRANSPARENT);
			set1.setValueTextColor(getResources().getColor(R.color.chart_value));
			List<ILineDataSet> dataSets = new ArrayList<ILineDataSet>();
			dataSets.add(set1); // add the datasets

			// The marker receives the currency unit, the chart, and the same `LineData` that is
			// set on the chart.
			MyMarkerStockView mv = new MyMarkerStockView(getContext(), R.layout.custom_marker_stock_view);
			mv.setUnit(wealth.CurrencyPrice());
			chart.setMarkerView(mv);
			mv.setChart(chart);

			LineData data = new LineData(xVals, dataSets);
			chart.setData(data);
			mv.setData(data);
		}

	}

	public void setLineChartParentView(View mView, View mView2) {
		chart.setParentView(mView, mView2);
	}
}
