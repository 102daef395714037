/*
 * Shows one key and value pair in two text views inflated from list_wealthrisk_item into the
 * layout itself.
 */
package cn.torvarex.scene.chart.risk;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

public class WealthRiskItem extends RelativeLayout {
	
	private TextView nameView;
	private TextView riskView;
	
	public WealthRiskItem(Context context) {
		super(context);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if(inflater!=null) {
			inflater.inflate(R.layout.list_wealthrisk_item, this);
		}
		
		nameView = (TextView) findViewById(R.id.item_name);
		riskView = (TextView) findViewById(R.id.item_risk);
	}
	
	public void setEntry(WealthRiskEntry entry) {
		nameView.setText(entry.key);
		riskView.setText(entry.value);
		// The background is reset on every bind, so a recycled item always ends with the item_bg
		// colour.
		setBackgroundColor(getResources().getColor(R.color.item_bg));
	}

}
