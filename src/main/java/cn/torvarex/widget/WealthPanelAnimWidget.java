/*
 * Inflates widget_wealth_anim. Its setData paints the tile background from a colour resource id
 * and empties the amount label.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

public class WealthPanelAnimWidget extends RelativeLayout {
	
	private Context context;
	
	private TextView amountText;

	public WealthPanelAnimWidget(Context context) {
		super(context);
		this.context = context;
		initView();
	}
	
	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(context);
		if(inflater != null) {
			inflater.inflate(R.layout.widget_wealth_anim, this, true);  
		}
		amountText = (TextView)findViewById(R.id.wealth_money_anim);
	}

	public void setData(int colorResId, double money){
		// getColor resolves the resource id to a colour value, so callers pass an R.color id, not
		// a colour.
		this.setBackgroundColor(getResources().getColor(colorResId));
		amountText.setText("");
	}

}
