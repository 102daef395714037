/*
 * A list row that shows either a linked sync account or a historical asset record. All three
 * constructors inflate the same layout into the row and look up its three text views. Then one of
 * the two binders fills the row and gives the delete view a listener that holds this row and the
 * bound item.
 */
package cn.torvarex.scene.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.KPAccountItem;

public class AccountItemView extends RelativeLayout {

	private TextView nameView, descView, deleteView;
	
	public AccountItemView(Context context) {
		super(context);
		initViews();
	}

	public AccountItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public AccountItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if (inflater != null) {
			inflater.inflate(R.layout.account_item_view_layout, this);
		}
		
		nameView = (TextView) findViewById(R.id.item_account_name_text);
		descView = (TextView) findViewById(R.id.item_account_desc_text);
		deleteView = (TextView) findViewById(R.id.item_account_delete);
	}
	
	public void setData(KPAccountItem item) {
		descView.setVisibility(View.GONE);
		if (item != null) {
			// Appending "" turns a null title into the text "null" instead of passing null to
			// setText.
			nameView.setText(item.title + "");
			deleteView.setOnClickListener(new AccountItemClickListener(this, item));
		}
	}
	
	public void setWealthHistoryData(WealthHistoryManageFragment.WealthRecord item) {
		descView.setVisibility(View.VISIBLE);
		// The amount is formatted to two decimals, so a money value of 12.5 is shown as "12.50".
		descView.setText(String.format("%.2f", item.money));
		if (item != null) {
			nameView.setText(item.title);
			// The history mode relabels the delete view as "清除". The account binder never sets
			// this label, so account rows keep whatever text the layout gives them.
			deleteView.setText("清除");
			deleteView.setOnClickListener(new WealthHistoryItemClickListener(this, item));
		}
	}


}
