/*
 * Row view showing a name, an optional category line and an optional rate. setSubData picks the
 * fields by the entry's "type". An entry without a type is a plain category that shows its own
 * name and category. A typed entry reads a nested "wealth" object, and which fields it reads
 * depends on the type number. The chosen values are kept in fields and then written to the three
 * text views.
 */
package cn.torvarex.wealths.platform;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPFinance;

import org.json.JSONObject;

/**
 * 平台直接有产品列表
 *
 */
public class PlatformSubCategoryItem extends RelativeLayout {

	private TextView publishText;
	private TextView titleText;
	private TextView rateText;

	public PlatformSubCategoryItem(Context context) {
		super(context);
		initView();
	}

	public PlatformSubCategoryItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public PlatformSubCategoryItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initView();
	}

	private void initView() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (inflater != null) {
			inflater.inflate(R.layout.frag_treasury_item, this);
		}

		publishText = (TextView) findViewById(R.id.frag_treasury_publish_text);
		titleText = (TextView) findViewById(R.id.frag_treasury_title_text);
		rateText = (TextView) findViewById(R.id.frag_treasury_rate_text);

	}

	public void setSubData(JSONObject json) {

		try{
			String itemType=json.optString("type");
			
			// Category entries set name and category only; rateText is cleared.
			if(TextUtils.isEmpty(itemType)){
				name = json.optString("name");
				category = json.optString("category");
				
				publishText.setText(name+"");
				rateText.setText("");
				titleText.setVisibility(VISIBLE);
				titleText.setText(category+"");
				titleText.setTextColor(getResources().getColor(R.color.text_color_item_no_deep));
				titleText.setTextSize(UMApp.getInstance().dataManager.scaleFont(26.0F));
			}else{
				
				JSONObject productJSON = json.optJSONObject("wealth");
				
				// A non-numeric type throws NumberFormatException. A missing "wealth" object makes
				// the optString calls throw NullPointerException. The catch below swallows both,
				// leaving the views as they were.
				int tagType = Integer.valueOf(itemType);
				
				// Types 1, 2, 20 and 23 take the category from the outer object, and type 22 takes
				// it from the nested one. Types 21 and 24 show no category. Only types 17, 18 and
				// 19 set a rate.
				switch(tagType){ 
				case 1:
					name = productJSON.optString("alias");
					category = json.optString("category");
					rate="";
					break;
				case 2:
					name = productJSON.optString("name");
					category = json.optString("category");
					rate="";
					break;
				case 17:
				case 18:
					KPFinance product = new KPFinance();
					product.parseJson(productJSON);
					
					name=product.name;
					category="投资期限 "+product.due;
					// Two decimals plus a percent sign, so 5.2 shows as "5.20%".
					rate=String.format("%.2f%%", product.rate);
					
					break;
				case 19:
					
					name = productJSON.optString("name");
					category="投资期限 "+productJSON.optString("during");
					// The raw string gets a percent sign appended, so "4.5" shows as "4.5%".
					rate=productJSON.optString("rate")+"%";
					
					break;
					
				case 20:
					
					name = productJSON.optString("name");
					category = json.optString("category");
					rate="";
					
					break;
					
				case 21:
					name = productJSON.optString("name");
					category="";
					rate="";
					
					break;
					
				case 22:
					name = productJSON.optString("name");
					category=productJSON.optString("category");
					rate="";
					
					break;
					
				case 23:
					name = productJSON.optString("name");
					category=json.optString("category");
					rate="";
					
					break;
				case 24:
					name = productJSON.optString("name");
					category="";
					rate="";
					
					break;
				}
				
				
				publishText.setText(name+"");
				rateText.setText(rate+"");
				
				// An empty category makes the title line GONE.
				if(TextUtils.isEmpty(category)){
					titleText.setVisibility(GONE);
				}else{
					titleText.setVisibility(VISIBLE);
					titleText.setText(category+"");
					titleText.setTextSize(UMApp.getInstance().dataManager.scaleFont(26.0F));
					titleText.setTextColor(getResources().getColor(R.color.text_color_item_no_deep));
				}
			}
			
			
		}catch(Exception ex){
			ex.printStackTrace();
		}
	}

	/**
	 * Kept across calls, so a type that the switch does not list shows the values from the
	 * previous setSubData call.
	 */
	private String name,category,rate;
}
