/*
 * A row with a left icon and a name label, used for the mall, activities and rules entries on the
 * points page. setData fills both parts.
 */
package cn.torvarex.scene.bill;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

/**
 * 积分列表项
 * 
 */
public class CreaditBillIntegralItem extends RelativeLayout {

	private ImageView leftImage, topLine;

	private TextView rightName;

	public CreaditBillIntegralItem(Context context) {
		super(context);
		initViews();
	}

	public CreaditBillIntegralItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public CreaditBillIntegralItem(Context context, AttributeSet attrs,
			int defStyle) {
		super(context, attrs, defStyle);
		initViews();
	}

	public CreaditBillIntegralItem(Context context, ListView listView) {
		super(context);
		initViews();
	}

	/**
	 * All four constructors call this to inflate the item layout into this view and cache the
	 * icon, top line and name views.
	 */
	private void initViews() {
		LayoutInflater layoutInflater = LayoutInflater.from(getContext());
		if (layoutInflater != null) {
			layoutInflater.inflate(R.layout.frag_creadit_intergal_item, this);
		}
		leftImage = (ImageView) findViewById(R.id.frag_creadit_intergal_item_left_img);
		topLine = (ImageView) findViewById(R.id.frag_creadit_intergal_item_top_line);
		rightName = (TextView) findViewById(R.id.frag_creadit_intergal_item_right_name);
	}

	/**
	 * id must be a drawable resource id, because it is passed straight to setImageResource.
	 */
	public void setData(int id, String name) {
		leftImage.setImageResource(id);
		rightName.setText(name);
	}
}
