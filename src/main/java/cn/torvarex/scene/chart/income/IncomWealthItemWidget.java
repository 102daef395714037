/*
 * Shows one wealth category. Every constructor inflates chart_income_item_layout into this
 * RelativeLayout, and setData then fills the title and rate text from an IcomeWealthItem. The
 * isStock flag picks both the type label and the fill colour of the circle image's background. The
 * rate's text colour follows the sign of the rate string.
 */
package cn.torvarex.scene.chart.income;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.KPChartIncome;

public class IncomWealthItemWidget extends RelativeLayout {

	private TextView titleView;
	private TextView rateView;
	private TextView typeView;
	private ImageView circleView;
	private LayoutInflater inflater;

	private double totalMoney;

	public IncomWealthItemWidget(Context context) {
		super(context);
		initViews();
	}

	public IncomWealthItemWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public IncomWealthItemWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	/**
	 * Inflating with this widget as root attaches the layout's children to it, which is why the
	 * findViewById lookups below find them.
	 */
	private void initViews() {
		inflater = LayoutInflater.from(getContext());

		if (inflater != null) {
			inflater.inflate(R.layout.chart_income_item_layout, this);
		}

		rateView = (TextView) findViewById(R.id.item_rate);
		typeView = (TextView) findViewById(R.id.item_type);
		titleView = (TextView) findViewById(R.id.item_title);
		circleView = (ImageView) findViewById(R.id.item_circle);
	}

	public void setData(KPChartIncome.IcomeWealthItem item, boolean isStock) {
		if (item != null) {
			try {
				titleView.setText(item.wealthsItemTitle);
				rateView.setText(item.wealthsItemRate + "");

				// mutate gives this view its own drawable state, so recolouring does not spill
				// into other views built from the same background resource. A background that is
				// not a GradientDrawable throws and ends in the catch below.
				GradientDrawable drawable = (GradientDrawable) circleView.getBackground().mutate();
				if (isStock) {
					typeView.setText("含股类资产");
					drawable.setColor(Color.argb(255, 247, 180, 42));
				} else {
					typeView.setText("非含股类资产");
					drawable.setColor(Color.argb(255, 56, 189, 194));
				}

				// A rate such as "-1.25" or exactly "0.00" gets the #4ca425 colour. "1.50", "0.0",
				// an empty rate or a null rate gets chart_bar_asset_orange.
				if (!TextUtils.isEmpty(item.wealthsItemRate)
						&& (item.wealthsItemRate.contains("-") || "0.00".equals(item.wealthsItemRate))) {
					rateView.setTextColor(Color.parseColor("#4ca425"));
				} else {
					rateView.setTextColor(getResources().getColor(R.color.chart_bar_asset_orange));
				}

			} catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

	public void setTotalMoeny(double totalMoney) {
		this.totalMoney = totalMoney;
	}
}
