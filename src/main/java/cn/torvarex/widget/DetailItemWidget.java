/*
 * Inflates detail_item_layout once and keeps the parts of the row so later calls only change text,
 * visibility, colour and padding. The line and spacing methods return the widget, so a caller can
 * chain them, as in markFirst().setTopSpacing(true). markFirst and asFirstItem do exactly what
 * showTopLine does, and markLast and asLastItem what showBottomLine does. Every setData variant
 * routes through setData, so the rules for the unit and the arrow hold for all of them.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

/**
 * One row of a wealth detail page: a label on the left, a value with an optional unit on the
 * right, and an arrow when the row can be tapped. Rows start without lines; the first row of a
 * block shows a top line and the last one a bottom line.
 */
public class DetailItemWidget extends LinearLayout {
	private View topLine;
	private View bottomLine;
	private TextView leftText;
	private View remindPoint;
	private TextView rightText;
	private TextView unitText;
	private ImageView rightArrow;

	public DetailItemWidget(Context context) {
		super(context);
		initViews();
	}

	public DetailItemWidget(Context context, AttributeSet attrs) {
		super(context, attrs);
		initViews();
	}

	private void initViews() {
		View.inflate(getContext(), R.layout.detail_item_layout, this);
		topLine = findViewById(R.id.detail_top_line);
		bottomLine = findViewById(R.id.detail_bottom_line);
		leftText = (TextView) findViewById(R.id.detail_left_text);
		remindPoint = findViewById(R.id.detail_left_remind_point);
		rightText = (TextView) findViewById(R.id.detail_right_text);
		unitText = (TextView) findViewById(R.id.detail_right_text_unit);
		rightArrow = (ImageView) findViewById(R.id.detail_right_arrow);
	}

	/**
	 * This only ever makes the line visible. Hiding it again is left to whoever recycles the row.
	 */
	public DetailItemWidget showTopLine() {
		topLine.setVisibility(View.VISIBLE);
		return this;
	}

	public DetailItemWidget showBottomLine() {
		bottomLine.setVisibility(View.VISIBLE);
		return this;
	}

	public DetailItemWidget markFirst() {
		return showTopLine();
	}

	public DetailItemWidget markLast() {
		return showBottomLine();
	}

	public DetailItemWidget asFirstItem() {
		return showTopLine();
	}

	public DetailItemWidget asLastItem() {
		return showBottomLine();
	}

	/**
	 * A row that ends its section shows the bottom line.
	 */
	public DetailItemWidget setSectionEnd(boolean end) {
		// Unlike showBottomLine, this can also hide the line, so a reused row can drop it.
		bottomLine.setVisibility(end ? View.VISIBLE : View.GONE);
		return this;
	}

	/**
	 * A row that starts a new group is set apart from the rows above by a gap.
	 */
	public DetailItemWidget setTopSpacing(boolean spacing) {
		// The gap is 10dp turned into pixels. For example, at density 3 it is 30 px, and false
		// sets 0. Only the top padding is replaced; the left, right and bottom padding are kept.
		int gap = spacing ? (int) (10 * getResources().getDisplayMetrics().density) : 0;
		setPadding(getPaddingLeft(), gap, getPaddingRight(), getPaddingBottom());
		return this;
	}

	/**
	 * An empty unit is hidden; showArrow marks a row that opens something.
	 */
	public void setData(String title, String value, String unit, boolean showArrow) {
		leftText.setText(title);
		rightText.setText(value);
		unitText.setText(unit);
		// TextUtils.isEmpty treats null and "" alike, so either one hides the unit view.
		unitText.setVisibility(TextUtils.isEmpty(unit) ? View.GONE : View.VISIBLE);
		rightArrow.setVisibility(showArrow ? View.VISIBLE : View.GONE);
	}

	/**
	 * A row without unit; editable rows show the arrow.
	 */
	public void setDataForStock(String title, String value, boolean editable) {
		setData(title, value, "", editable);
	}

	/**
	 * A bill month with its balance; remind shows the dot beside the month.
	 */
	public void setDataForCreadit(String month, boolean remind, String balance) {
		// The arrow is always shown for a bill month. setData never touches the dot, so its
		// visibility is set here after the shared fields.
		setData(month, balance, "", true);
		remindPoint.setVisibility(remind ? View.VISIBLE : View.GONE);
	}

	public void setLeftData(String title, boolean showArrow) {
		// The value and the unit are cleared, so a reused row keeps no old amount.
		setData(title, "", "", showArrow);
	}

	/**
	 * setValueColor and setContentTextColor do the same thing: both colour only the value text.
	 */
	public void setValueColor(int color) {
		rightText.setTextColor(color);
	}

	public void setContentTextColor(int color) {
		rightText.setTextColor(color);
	}

	/**
	 * Only the arrow changes here; the texts stay as they are.
	 */
	public void setStockEditShow(boolean show) {
		rightArrow.setVisibility(show ? View.VISIBLE : View.GONE);
	}
}
