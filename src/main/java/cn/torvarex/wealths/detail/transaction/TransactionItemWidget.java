/*
 * Three-column row view (date, amount, price) used for list items, the column header and the
 * totals footer. Every constructor inflates the row layout into this view and looks up its parts.
 * After that, setData fills a record row, while setTitle, setBackColor, setTextPostion,
 * setLinearHigh and hideDivider restyle it as a header or footer.
 */
package cn.torvarex.wealths.detail.transaction;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

/**
 * 理财的单个条目
 */
public class TransactionItemWidget extends RelativeLayout {

	private TextView dateView;
	private TextView amountView;
	private TextView priceView;
	private Context context;
	private LinearLayout rootLayout;
	private RelativeLayout contentLayout;
	private TextView dividerView;

	public TransactionItemWidget(Context context) {
		super(context);
		this.context = context;
		initViews();
	}

	public TransactionItemWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;
		initViews();
	}

	public TransactionItemWidget(Context context, AttributeSet attrs,
			int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		this.context = context;
		initViews();
	}

	private void initViews() {
		LayoutInflater.from(context).inflate(R.layout.list_transaction_item_layout, this);
		dateView = (TextView) findViewById(R.id.item1);
		amountView = (TextView) findViewById(R.id.item2);
		priceView = (TextView) findViewById(R.id.item3);
		rootLayout = (LinearLayout) findViewById(R.id.rootview);
		contentLayout = (RelativeLayout) findViewById(R.id.rel1);
		dividerView = (TextView) findViewById(R.id.line);

	}
	public void hideDivider(){
		dividerView.setVisibility(View.GONE);
	}
	public void setBackColor(int color) {
		// Takes a color resource id, not a color value, and resolves it before setting the
		// background.
		rootLayout.setBackgroundColor(getResources().getColor(color));

	}
	

	public void setData(TransactionItem item) {
		dateView.setText(item.date);
		// Zero or more gets an explicit plus sign and red text; negatives keep the minus sign from
		// formatting and turn green.
		if (item.amount >= 0) {
			// +号
			if( item.type == 9){
				amountView.setText(String.format("+%.0f", item.amount));
			}else{
				amountView.setText(String.format("+%.2f", item.amount));

			}
			amountView.setTextColor(getResources().getColor(
					R.color.actionsheet_red));
		} else {
			// Same split for negatives: type 2 with -12.345 shows -12.35, type 9 with -30 shows
			// -30.
			if( item.type == 9){
				amountView.setText(String.format("%.0f", item.amount));
			}else{
				amountView.setText(String.format("%.2f", item.amount));
			}
			
			// -号
			amountView.setTextColor(getResources().getColor(R.color.color_green));
		}
		// The label is printed directly before the price, e.g. label X and price 3.5 give X3.50.
		priceView.setText(String.format("%s%.2f", item.label, item.price));
	}

	public void setLinearHigh(int h) {
		// Replaces the root layout's params with a full-width one, h pixels high.
		LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(
				LayoutParams.MATCH_PARENT, h);
		rootLayout.setLayoutParams(lp);
	}
	
	public void setTextPostion(int position){
		dateView.setGravity(position);
		amountView.setGravity(position);
		priceView.setGravity(position);
		rootLayout.setPadding(0, 0, 0, 5);
	}

	public void setTitle(String dateV, String amountV, String priceV,
			boolean isTitle) {
		dateView.setText(dateV);
		amountView.setText(amountV);
		priceView.setText(priceV);
		// Only a title call hides contentLayout. Passing false leaves its visibility as it was, so
		// a row hidden once stays hidden.
		if (isTitle) {
			contentLayout.setVisibility(View.GONE);
		}
	}

}
