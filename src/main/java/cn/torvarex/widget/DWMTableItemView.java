/*
 * Shows one tab title together with an indicator view. setTitle puts a tab in its unselected look
 * with the indicator hidden, and setFocusItem switches the title colour and shows or hides the
 * indicator. DWMTableView resets every tab with setTitle before calling setFocusItem(true) on the
 * chosen one.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

public class DWMTableItemView extends RelativeLayout {
	private TextView titleText;
	private TextView indicatorView;
	public DWMTableItemView(Context context) {
		super(context);
		initView();
	}

	public DWMTableItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public DWMTableItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}

	private void initView() {
		LayoutInflater.from(getContext()).inflate(R.layout.dwm_title_item_layout, this);
		titleText = (TextView) findViewById(R.id.item_title);
		indicatorView = (TextView) findViewById(R.id.item_indicator);
	}

	public void setTitle(String titleStr){
		titleText.setText(titleStr+"");
		titleText.setTextColor(Color.parseColor("#d1e1ee"));
		indicatorView.setVisibility(View.INVISIBLE);
	}
	
	/**
	 * The title colour changes on every call whatever focus is, so the unselected colour comes
	 * back only through setTitle.
	 */
	public void setFocusItem(boolean focus){
		indicatorView.setVisibility(focus ? View.VISIBLE: View.INVISIBLE);
		titleText.setTextColor(Color.parseColor("#8a92a0"));
	}
}
