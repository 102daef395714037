/*
 * One list row with two text lines on each side, top and bottom divider images and an arrow,
 * filled by one of three setters depending on where the data comes from. setFlexData serves the
 * liquidity list through FlexListAdapter, while setDetailsListData and setDetailsSubListData take
 * IncomeDetailsListFragment items. The margin and divider methods return this so calls can be
 * chained, and they edit the bottom line's RelativeLayout params in place.
 */
package cn.torvarex.scene.chart.flex;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.scene.chart.income.IncomeDetailsListFragment;

import org.json.JSONObject;

public class FlexItemWidget extends LinearLayout {
	private ImageView bottomLine;
	private ImageView topLine;
	private TextView rightTextUp;
	private TextView rightTextDown;
	private TextView leftTextDown;
	private TextView leftTextUp;
	private ImageView arrowView;
	
	public FlexItemWidget(Context context) {
		super(context);
		initView();
	}

	public FlexItemWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public FlexItemWidget(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}
	private void initView(){
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		if(layoutInflater != null){
			layoutInflater.inflate(R.layout.chart_flex_item_layout, this);
		}
		topLine = (ImageView)findViewById(R.id.detail_top_line);
		bottomLine = (ImageView)findViewById(R.id.detail_bottom_line);
		leftTextUp = (TextView)findViewById(R.id.detail_left_up_text);
		leftTextDown = (TextView)findViewById(R.id.detail_left_down_text);
		rightTextUp = (TextView)findViewById(R.id.detail_right_text_up);
		rightTextDown = (TextView)findViewById(R.id.detail_right_text_down);
		arrowView = (ImageView) findViewById(R.id.iv_arrow);
	}
	/**
	 * Both margin methods cast the bottom line's params, so its parent in the inflated layout has
	 * to be a RelativeLayout; only the left and right margins change.
	 */
	public FlexItemWidget resetMargins(){
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
		layoutParams.leftMargin = 0;
		layoutParams.rightMargin = 0;
		return this;
	}

	public FlexItemWidget setBottomLineVisible(boolean visibility){
		bottomLine.setVisibility( visibility ? View.VISIBLE : View.GONE);
		return this;
	}
	public FlexItemWidget indentBottomLine(){
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
		layoutParams.leftMargin = UMApp.getInstance().dataManager.dpToPx(30.0f);
		layoutParams.rightMargin = 0;
		return this;
	}

	public void setDetailsListData(IncomeDetailsListFragment.IncomeDetailItem item){
		leftTextUp.setText(item.date);

		// Zero and negatives share one color and plain formatting, so a negative shows its own
		// minus sign; positives get a plus. For example 12.5 becomes "+12.50" and -3 stays
		// "-3.00".
		if(item.bonus <= 0.0){
			rightTextUp.setTextColor(Color.parseColor("#4ca425"));
			rightTextUp.setText(String.format("%.2f", item.bonus));
		}else{
			rightTextUp.setTextColor(getContext().getResources().getColor(R.color.chart_bar_asset_orange));
			rightTextUp.setText(String.format("+%.2f", item.bonus));
		}
		arrowView.setVisibility(View.VISIBLE);
		if(TextUtils.isEmpty(item.total)){
			leftTextDown.setVisibility(View.GONE);
		}else{
			leftTextDown.setVisibility(View.VISIBLE);
			leftTextDown.setText(String.format("余%s元",item.total));
		}
		rightTextDown.setVisibility(View.GONE);
	}

	public void setDetailsSubListData(IncomeDetailsListFragment.IncomeDetailItem item){
		leftTextUp.setText(item.title);

		rightTextUp.setText(String.format("%.2f", item.bonus));
		// Unlike setDetailsListData, only strictly negative bonuses take the first color here, so
		// 0 shows in the positive color.
		if(item.bonus < 0){
			rightTextUp.setTextColor(Color.parseColor("#64b88d"));
		}else{
			rightTextUp.setTextColor(Color.parseColor("#f99051"));
		}
		if(TextUtils.isEmpty(item.total)){
			leftTextDown.setVisibility(View.GONE);
		}else{
			leftTextDown.setVisibility(View.VISIBLE);
			leftTextDown.setText(String.format("余%s元",item.total));
		}
		rightTextDown.setVisibility(View.GONE);
	}

	public void setFlexData(JSONObject json) {
		// A null object changes nothing, so a reused row keeps whatever it showed before.
		if(json != null){
			leftTextUp.setText(json.optString("key", ""));
			leftTextDown.setVisibility(View.GONE);
			rightTextUp.setText(json.optString("value", ""));

			String subvalue = json.optString("subvalue","");
			// The second right-hand line is both cleared and hidden when subvalue is missing or
			// empty, and shown otherwise.
			if(TextUtils.isEmpty(subvalue)){
				rightTextDown.setText("");
				rightTextDown.setVisibility(View.GONE);
			}else{
				rightTextDown.setVisibility(View.VISIBLE);
				rightTextDown.setText(subvalue);
			}

            // Items due within 7 days are highlighted: due 3 or 7 gets the deep left color and the
            // orange value, while due 8 gets the muted color on both; a missing "due" reads as 0
            // and is highlighted.
            final int day = 7;
            int due = json.optInt("due", 0);
            if (due <= day){
                leftTextUp.setTextColor(getResources().getColor(R.color.text_color_item_deep));
                rightTextUp.setTextColor(getResources().getColor(R.color.chart_bar_asset_orange));
            }
            else{
                leftTextUp.setTextColor(getResources().getColor(R.color.text_color_item_no_deep));
                rightTextUp.setTextColor(getResources().getColor(R.color.text_color_item_no_deep));
            }
		}
	}

}
