/*
 * Inflates category_item_layout into this LinearLayout on construction and keeps its icon, text
 * and line views. Callers then fill the row with setItemData and mark its place in a block with
 * setFirst and setLast.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

/**
 * One choice on a category screen: an icon, a title and a description. The first row of a block
 * shows a top line and the last one a bottom line.
 */
public class CategoryItemWidget extends LinearLayout {
	private ImageView iconView;
	private TextView titleView;
	private TextView descView;
	private View topLine;
	private View bottomLine;

	public CategoryItemWidget(Context context) {
		super(context);
		initViews();
	}

	public CategoryItemWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		View.inflate(getContext(), R.layout.category_item_layout, this);
		iconView = (ImageView) findViewById(R.id.icon_img);
		titleView = (TextView) findViewById(R.id.item_title);
		descView = (TextView) findViewById(R.id.item_desc_text);
		topLine = findViewById(R.id.line_top);
		bottomLine = findViewById(R.id.line_bottom);
	}

	/**
	 * iconRes must be a drawable resource id.
	 */
	public void setItemData(String title, String desc, int iconRes) {
		titleView.setText(title);
		descView.setText(desc);
		iconView.setImageResource(iconRes);
	}

	public void setItemHeight(int height) {
		// Only a minimum height, so taller content still makes the row grow.
		setMinimumHeight(height);
	}

	/**
	 * Returns this so setLast can follow.
	 */
	public CategoryItemWidget setFirst(boolean first) {
		// Passing false hides the top line, so the same call can also clear it.
		topLine.setVisibility(first ? View.VISIBLE : View.GONE);
		return this;
	}

	public void setLast() {
		// Only shows the bottom line; nothing in this class hides it again.
		bottomLine.setVisibility(View.VISIBLE);
	}
}
