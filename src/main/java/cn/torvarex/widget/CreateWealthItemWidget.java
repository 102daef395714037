/*
 * Renders one labelled form row: a left caption, a right value shown either as read-only text or
 * as an editable field, plus an optional unit label, arrow and segmented date picker.
 * setItemContent picks the mode by setting inputMode, and every later read or write of the value
 * goes to the EditText in input mode and to the TextView otherwise. That makes setItemContent the
 * first call to make. Alongside the shown text the row keeps a separate submitValue, reached
 * through the WealthItemInput methods.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.UMApp;
import cn.torvarex.wealths.WealthItemInput;

import com.info.hoang8f.android.segmented.SegmentedGroup;

public class CreateWealthItemWidget extends RelativeLayout implements WealthItemInput {
	public static interface DateSelectListener {
		public void onDateSelected(int clickIndex);
	}
	private ImageView topLine;
	private ImageView bottomLine;
	private TextView leftText;
	
	private TextView unitText;
	
	private String itemId;
	private SegmentedGroup dateSelectGroup;
	public boolean inputMode = false; // false : asset choose mode ; true : input mode
	private TextView rightText;
	/**
	 * Kept apart from the displayed text. Only setSumbmitValue changes it, either directly or
	 * through the two submit-aware setters; clearInput leaves it untouched.
	 */
	private Object submitValue;
	private ImageView rightArrow;
	public CreateWealthItemWidget(Context context) {
		super(context);
		initViews();
	}
	
	public CreateWealthItemWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	public CreateWealthItemWidget(Context context, AttributeSet attrs, int defStyleAttr) {
		super(context, attrs, defStyleAttr);
		initViews();
	}
	
	EditText rightEditText;
	/**
	 * Inflates the row layout into this view and caches its children. Every constructor calls it,
	 * so the fields are set before any public method runs.
	 */
	private void initViews(){
		LayoutInflater inflater = LayoutInflater.from(getContext());
		if(inflater!=null){
			inflater.inflate(R.layout.create_wealth_item_layout,this);
		}
		topLine = (ImageView) findViewById(R.id.detail_top_line);
		bottomLine = (ImageView) findViewById(R.id.detail_bottom_line);
		rightArrow = (ImageView) findViewById(R.id.detail_right_arrow);
		rightText = (TextView) findViewById(R.id.detail_right_text);
		rightEditText = (EditText) findViewById(R.id.detail_right_edit_text);
		unitText = (TextView) findViewById(R.id.detail_right_text_unit);
		dateSelectGroup = (SegmentedGroup) findViewById(R.id.detail_right_dateselect);
	    leftText = (TextView) findViewById(R.id.detail_left_text);
	}
	
	public CreateWealthItemWidget clearInput(){
		if(inputMode)
			rightEditText.setText("");
		else
			rightText.setText("");
		return this;
	}
	/**
	 * typeStr 文本
	 * hint 右边提示
	 * unit 单位
	 * showSelect 是否显示右侧小箭头
	 * enableInput 是否可输入
	 */
	public CreateWealthItemWidget setItemContent(String typeStr,String hint,String unit,boolean enableInput,boolean showSelect){
		inputMode = enableInput;
		leftText.setText(typeStr+"");
		android.widget.LinearLayout.LayoutParams rp ;
		LinearLayout.LayoutParams ap =(LinearLayout.LayoutParams) unitText.getLayoutParams();
		
		if(enableInput){
			rightEditText.setVisibility(View.VISIBLE);
			rightText.setVisibility(View.GONE);
			rightEditText.setHint(hint+"");
			rp = (LinearLayout.LayoutParams) rightEditText.getLayoutParams();
			
			rightEditText.setOnFocusChangeListener(new WealthItemFocusListener(this, hint));
		}
		else{
			rightEditText.setVisibility(View.GONE);
			rightText.setVisibility(View.VISIBLE);
			rightText.setText(hint+"");
			rp = (LinearLayout.LayoutParams) rightText.getLayoutParams();
		}
		// With no unit, the value view gets dpToPx(30.0F) as its right margin. With a unit it gets
		// dpToPx(15.0F), and the unit label is shown beside it.
		if(TextUtils.isEmpty(unit)){
			unitText.setVisibility(View.GONE);
			rp.rightMargin = UMApp.getInstance().dataManager.dpToPx(30.0F);
		}
		else{
			unitText.setText(unit+"");
			unitText.setVisibility(View.VISIBLE);
			rp.rightMargin = UMApp.getInstance().dataManager.dpToPx(15.0F);
		}
		
		// When the arrow shows, the unit label sits against it with no right margin. When the
		// arrow is hidden, the label takes the dpToPx(30.0F) margin.
		if(showSelect){
			rightArrow.setVisibility(View.VISIBLE);
			ap.rightMargin = 0;
		}
		else{
			rightArrow.setVisibility(View.GONE);
			ap.rightMargin = UMApp.getInstance().dataManager.dpToPx(30.0F);
		}
		
		return this;
	}
	
	public void setDisplayValue(String displayStr,boolean setSumbmitValue){
		setHintAndSubmit(displayStr,setSumbmitValue,displayStr);
	}
	
	/**
	 * In input mode the string becomes the EditText hint, not its text, so getItemInputData still
	 * reads an empty field; in display mode it becomes the TextView text. A null hintStr returns
	 * before anything changes, the submit value included.
	 */
	public void setHintAndSubmit(String hintStr,boolean setSumbmitValue,Object value){
		if(hintStr==null)
			return ;
		if(inputMode){
			rightEditText.setHint(hintStr); 		
			rightEditText.setOnFocusChangeListener(new DetailItemFocusListener(this, hintStr));
		}
		else{
			rightText.setText(hintStr);
		}
		if(setSumbmitValue){
			// value is cast to String for the emptiness test. When it is null or empty, the shown
			// string is stored instead: (s, true, null) stores s.
			if(TextUtils.isEmpty((String)value))
				setSumbmitValue(hintStr);
			else
				setSumbmitValue(value);
		}
	}
	
	public CreateWealthItemWidget clearBottomLineMargin(){
		LayoutParams lp = (LayoutParams) bottomLine.getLayoutParams();
		lp.leftMargin = 0;
		return this;
	}
	
	public CreateWealthItemWidget showTopLine(){
		topLine.setVisibility(View.VISIBLE);
		return this;
	}
	
	public String getID() {
		return itemId;
	}

	/**
	 * Returns the trimmed text of the active view, so a field holding only spaces yields an empty
	 * string. It returns null only if reading the text throws.
	 */
	public String getItemInputData(){
		String result = null;
		try{

			if(inputMode)
				result = rightEditText.getText().toString().trim();
			else
				result = rightText.getText().toString().trim();
		}
		catch(Exception e){
			e.printStackTrace();
		}
		return result;
	}

	@Override
	public EditText getRightEditText(){
		return rightEditText;
	}

	public ImageView getRightIcon(){
		// Returns null while the arrow is hidden, which includes after setRightDateSelectShow has
		// hidden it.
		if(rightArrow.getVisibility()==View.VISIBLE){
			return rightArrow ;
		}
		else
			return null;
	}
	
	
	@Override
	public Object getSumbmitValue() {
		return submitValue;
	}

	public void setID(String id) {
		this.itemId = id;
	}

	public void setInputTypeForRight(int code){
		rightEditText.setInputType(code);
	}
	
	public void setRightArrowSrc(int resId,int flagH,int flagW){
		// Does nothing while the arrow is hidden. flagW and flagH are written directly as the
		// layout width and height.
		if(rightArrow!=null && rightArrow.getVisibility() == View.VISIBLE){
			rightArrow.setImageResource(resId);
			LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) rightArrow.getLayoutParams();
			lp.width = flagW;
			lp.height = flagH;
		}
	}
	/**
	 * Swaps the arrow for the segmented group and sets tint colours for its checked and unchecked
	 * states. It attaches the listener only when one is given, then checks the left button last so
	 * the group starts with it selected.
	 */
	public void setRightDateSelectShow(final DateSelectListener listener){
		if(dateSelectGroup!=null){
			dateSelectGroup.setVisibility(View.VISIBLE);
			rightArrow.setVisibility(View.GONE);
			dateSelectGroup.setTintColor(Color.parseColor("#6bc0a1"), getResources().getColor(R.color.item_bg));
			dateSelectGroup.setUnCheckedTintColor(getResources().getColor(R.color.item_bg),Color.parseColor("#6bc0a1"));
			if(listener!=null){
				dateSelectGroup.setOnCheckedChangeListener(new DateSelectRadioListener(CreateWealthItemWidget.this,listener));
				
			}
			dateSelectGroup.check(R.id.detail_right_dateselect_left_btn);
		}
	}
	@Override
	public void setSumbmitValue(Object sumbmitValue) {
		this.submitValue = sumbmitValue;
	}

	public void setUIAndSubmitData(String displayName,boolean setSumbmitValue){
		setUIAndSubmitData(displayName,setSumbmitValue,displayName);
	}
	
	@Override
	public void setUIAndSubmitData(String displayName,boolean setSumbmitValue,Object value){
		// Unlike setHintAndSubmit, this writes real text into the EditText in input mode, so
		// getItemInputData returns it afterwards.
		if(displayName==null)
			return ;
		if(inputMode){
			rightEditText.setText(displayName); 		
		}
		else{
			rightText.setText(displayName);
		}
		if(setSumbmitValue){
			if(TextUtils.isEmpty((String)value))
				setSumbmitValue(displayName);
			else
				setSumbmitValue(value);
		}
	}
}
