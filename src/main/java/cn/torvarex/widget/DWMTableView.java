/*
 * Hosts three tabs in a LinearLayout and keeps one of them selected. A click maps the tab's view
 * id to index 0, 1 or 2 and passes it to selectPosition. That method records the index, resets
 * every tab's title, focuses the chosen tab and reports the index to the PeriodSelectListener when
 * one is set. getClickPosition returns the last index chosen.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.ixvevel.app.assistant.R;

public class DWMTableView extends RelativeLayout implements View.OnClickListener{

	private LinearLayout container;
	private DWMTableItemView dayItem;
	private DWMTableItemView weekItem;
	private DWMTableItemView monthItem;
	
	public void setOnDWMTableItemClickListener(PeriodSelectListener listener){
		this.listener = listener;
	}
	
	public static interface PeriodSelectListener {
		void onPeriodSelected(int position);
	}
	
	private PeriodSelectListener listener;
	public DWMTableView(Context context) {
		super(context);
		initView();
	}

	public DWMTableView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}
	
	public DWMTableView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	
	private int position = 0;
	private void initView(){
		LayoutInflater.from(getContext()).inflate(R.layout.dwm_title_layout, this);
		dayItem = (DWMTableItemView) findViewById(R.id.item_day);
		weekItem = (DWMTableItemView) findViewById(R.id.item_week);
		monthItem = (DWMTableItemView) findViewById(R.id.item_month);
		container = (LinearLayout) findViewById(R.id.item_container);
		dayItem.setOnClickListener(this);
		weekItem.setOnClickListener(this);
		monthItem.setOnClickListener(this);
		// This first selection of index 0 runs inside the constructor, before a listener can be
		// set, so it is never reported.
		selectPosition(0);
	}

	/**
	 * index must equal the tab's position among the container's children, because both the focus
	 * lookup and updateItemText go by that position. An index with no tab child only resets the
	 * titles.
	 */
	private void selectPosition(int index){
		position = index;
		int itemsSize = container.getChildCount();
		for(int i=0;i<itemsSize;++i){
			View child = container.getChildAt(i);
			if(child!=null && child instanceof DWMTableItemView){
				updateItemText(i);
			}
		}
		View child = container.getChildAt(index);
		if(child!=null && child instanceof DWMTableItemView){
			((DWMTableItemView)child).setFocusItem(true);
		}
		if(listener!=null)
			listener.onPeriodSelected(index);
	}
	
	private void updateItemText(int index){
		switch (index) {
		case 0:
			dayItem.setTitle("日");
			break;
		case 1:
			weekItem.setTitle("周");
			break;
		case 2:
			monthItem.setTitle("月");
			break;
		}
		
	}

	public int getClickPosition(){
		return position;
	}
	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.item_day:
			selectPosition(0);
			break;
		case R.id.item_week:
			selectPosition(1);
			break;
		case R.id.item_month:
			selectPosition(2);
			break;

		default:
			break;
		}
	}
}
