/*
 * Hosts an MPAndroidChart BarChart of income per date. initChart runs in each constructor and
 * fixes the chart's look once: drag on, every zoom off, no legend or description, hidden Y axes
 * and a labelled bottom X axis. setData then replaces the bars, colouring each by the sign of its
 * bonus. dispatchTouchEvent decides per gesture whether a parent scroll container may take touches
 * from the chart.
 */
package cn.torvarex.scene.chart.income;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.widget.RelativeLayout;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.KPChartAsset;
import cn.torvarex.widget.MyMarkerView;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.Legend;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;

import java.util.ArrayList;
import java.util.List;

public class IncomeDetailsChartHeader extends RelativeLayout {

	/**
	 * Where the current gesture went down; ACTION_MOVE measures the distance from here on each
	 * axis.
	 */
	private float touchStartX;

	private float touchStartY;

	public IncomeDetailsChartHeader(Context context) {
		super(context);
		initChart();
	}

	public IncomeDetailsChartHeader(Context context, AttributeSet attrs) {
		super(context, attrs);
		initChart();
	}

	public IncomeDetailsChartHeader(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initChart();
	}

	private BarChart chart;

	private void initChart() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (inflater != null) {
			inflater.inflate(R.layout.income_detals_header, this);
		}
		chart = (BarChart) findViewById(R.id.barchart);
		chart.setDrawBorders(false);
		chart.setBackgroundColor(getResources().getColor(R.color.item_bg));
		chart.setDrawGridBackground(false);
		chart.setDragEnabled(true);
		chart.setScaleEnabled(false);
		chart.setPinchZoom(false);
		chart.setDoubleTapToZoomEnabled(false);

		chart.setDescription("");

		chart.setNoDataTextDescription("没有数据");

		Legend l = chart.getLegend();

		l.setEnabled(false);

		/** X轴 **/
		XAxis xl = chart.getXAxis();
		xl.setAvoidFirstLastClipping(true);
		// Draws one X label and skips the next ten, so only every eleventh date is labelled.
		xl.setLabelsToSkip(10);
		xl.setDrawAxisLine(true);
		xl.setDrawGridLines(false);
		xl.setPosition(XAxis.XAxisPosition.BOTTOM);
		xl.setAxisLineColor(getResources().getColor(R.color.chart_text_color2));
		xl.setAxisLineWidth(0.5f);
		xl.setTextSize(10); // 10dp
		xl.setTextColor(getResources().getColor(R.color.chart_text_color));
		/** 左边Y轴 **/
		YAxis leftAxis = chart.getAxisLeft();
		// Neither Y axis is forced to include zero, so the range follows the data, including
		// negative bonuses.
		leftAxis.setStartAtZero(false);
		leftAxis.setDrawAxisLine(false);
		leftAxis.setDrawGridLines(false);
		leftAxis.removeAllLimitLines();
		leftAxis.setDrawLabels(false);

		/** 右边Y轴 **/
		YAxis rightAxis = chart.getAxisRight();
		rightAxis.setStartAtZero(false);
		rightAxis.setDrawAxisLine(false);
		rightAxis.setDrawGridLines(false);
		rightAxis.removeAllLimitLines();
		rightAxis.setDrawLabels(false);
		chart.animateY(1800, Easing.EasingOption.EaseOutQuart);
	}

	/**
	 * Builds one bar per list element, with the element index as x and its date as the X label.
	 * Colours are chosen per bar: bonuses [1.2, -0.5, 0] give [red, green, red], because zero
	 * counts as non-negative.
	 */
	public void setData(List<KPChartAsset.IncomeWealthBonus> values) {
		try {
			ArrayList<BarEntry> entries = new ArrayList<BarEntry>();
			String[] months = new String[values.size()];
			List<Integer> colors = new ArrayList<Integer>();
			int green = Color.rgb(110, 190, 102);
			int red = Color.rgb(211, 74, 88);
			for (int i = 0; i < values.size(); i++) {
				KPChartAsset.IncomeWealthBonus value = values.get(i);
				// A null element abandons the whole update before any data reaches the chart, so
				// the chart keeps its previous bars.
				if (value == null) {
					return;
				}
				// bonus is a Double; a null one throws here and the update ends in the catch
				// below.
				BarEntry barEntry = new BarEntry(value.bonus.floatValue(), i);
				entries.add(barEntry);
				months[i] = value.date;
				if (value.bonus >= 0) {
					colors.add(red);
				} else {
					colors.add(green);
				}
			}
			BarDataSet dataSet = new BarDataSet(entries, "Values");
			dataSet.setBarSpacePercent(10f);
			dataSet.setColors(colors);
			dataSet.setDrawValues(false);
			dataSet.setValueTextColors(colors);
			BarData data = new BarData(months, dataSet);
			data.setValueTextSize(11);
			MyMarkerView myMarkerView = new MyMarkerView(getContext(),
					R.layout.chart_custom_marker_view);
			// The marker view is given the same entry list that backs the data set.
			myMarkerView.setRealData(entries);
			chart.setMarkerView(myMarkerView);
			chart.setData(data);
			chart.invalidate();
		} catch (Exception e) {
			e.printStackTrace();
		}
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		float currentX = ev.getX();
		float currentY = ev.getY();
		// getAction is not masked, so secondary-pointer down and up events match no case and leave
		// the parent flag as it was.
		switch (ev.getAction()) {
		case MotionEvent.ACTION_DOWN:
			// Finger down: keep the parent from intercepting the gesture
			getParent().requestDisallowInterceptTouchEvent(true);
			touchStartX = currentX;
			touchStartY = currentY;
			break;
		case MotionEvent.ACTION_MOVE:
			// Mostly vertical drags go back to the parent, horizontal ones stay on the chart
			float speedX = Math.abs(currentX - touchStartX);
			float speedY = Math.abs(currentY - touchStartY);
			// From a down at (100, 100), a move to (130, 110) gives 30 against 10 and keeps the
			// chart; equal distances also stay with the chart.
			if (speedX < speedY){
				getParent().requestDisallowInterceptTouchEvent(false);
			} else {
				getParent().requestDisallowInterceptTouchEvent(true);
			}
			
			break;
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Finger lifted: the parent may intercept again
			getParent().requestDisallowInterceptTouchEvent(false);
			break;
		}
		// Every event still reaches the normal dispatch; the flag only decides whether the parent
		// may intercept the events that follow.
		return super.dispatchTouchEvent(ev);
	}

}
