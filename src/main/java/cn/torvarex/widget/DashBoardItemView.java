/*
 * Inflates the same row layout as CreateWealthItemWidget into itself but keeps no references to
 * its children, so nothing in the row can be changed through this class. All three constructors do
 * only this.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;

import cn.ixvevel.app.assistant.R;

public class DashBoardItemView extends RelativeLayout{

	public DashBoardItemView(Context context) {
		super(context);
		initView();
	}

	public DashBoardItemView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public DashBoardItemView(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	
	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if(inflater!=null){
			inflater.inflate(R.layout.create_wealth_item_layout,this);
		}
	}
}
