/*
 * Inflates detail_houseloan_item once at construction and then only fills its three texts, so one
 * instance can be filled again for another month.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

/**
 * One month of a house loan schedule: the date, what the payment is made of and the amount. Paid
 * months are shown in the muted colour.
 */
public class DetailHouseLoanItem extends LinearLayout {
	private TextView dateText;
	private TextView composeText;
	private TextView moneyText;

	public DetailHouseLoanItem(Context context) {
		super(context);
		View.inflate(context, R.layout.detail_houseloan_item, this);
		dateText = (TextView) findViewById(R.id.item_day);
		composeText = (TextView) findViewById(R.id.item_desc_text);
		moneyText = (TextView) findViewById(R.id.item_money);
	}

	public void setData(String date, String compose, String money, boolean paid) {
		dateText.setText(date);
		composeText.setText(compose);
		moneyText.setText(money);
		// All three texts share one colour, so a paid month is muted as a whole. getColor resolves
		// the id against the current resources each time this is called.
		int color = getResources().getColor(paid ? R.color.text_color_aux : R.color.text_color_item_deep);
		dateText.setTextColor(color);
		composeText.setTextColor(color);
		moneyText.setTextColor(color);
	}
}
