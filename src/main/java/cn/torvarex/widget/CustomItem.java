/*
 * Inflates a row layout holding one name label into this RelativeLayout and keeps a reference to
 * that label, whose text setName replaces. All three constructors run the same inflation.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

public class CustomItem extends RelativeLayout {
	private TextView nameText;

	public CustomItem(Context context) {
		super(context);
		initView();
	}

	public CustomItem(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView();
	}

	public CustomItem(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initView();
	}
	
	/**
	 * The label lookup has to come after inflate, since findViewById only finds children that
	 * inflation has added.
	 */
	private void initView(){
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if(inflater!=null){
			inflater.inflate(R.layout.frag_finanace_custom_item, this);
		}
		nameText = (TextView) findViewById(R.id.frag_finance_custom_name_text);
	}
	
	public void setName(String name){
		nameText.setText(name);
	}
}
