/*
 * Inflates a settings row with a left icon and title, an optional description, and a right-side
 * accessory that is an arrow, a switch or a text label. setData hides the right label and shows
 * either the arrow or the switch; setRightDesc hides both and shows the label, so whichever runs
 * last decides what appears. alignLeft and showTopLine return the row for chaining. Switch changes
 * go to a SwitchToggleListener built around this row, and the host registers its SwitchListener
 * through setOnSwitchListener.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.ixvevel.app.assistant.R;

public class SettingItemWidget extends LinearLayout {

	private ImageView topLine;
	private ImageView bottomLine;
	private ImageView rightArrow;
	private TextView leftText;

	private TextView rightText;
	private TextView rightText2;
	private ImageView leftIcon;
	private ShSwitchView switchView;

	SwitchListener switchListener;

	public SettingItemWidget(Context context) {
		super(context);
		initViews();
	}

	public SettingItemWidget(Context context, AttributeSet set) {
		super(context, set);
		initViews();
	}

	public SettingItemWidget(Context context, AttributeSet set, int flag) {
		super(context, set, flag);
		initViews();
	}

	private void initViews() {
		LayoutInflater inflater = LayoutInflater.from(getContext());

		if (inflater != null) {
			inflater.inflate(R.layout.setting_item_layout, this);
		}

		topLine = (ImageView) this.findViewById(R.id.setting_top_line);

		bottomLine = (ImageView) this.findViewById(R.id.setting_bottom_line);
		rightArrow = (ImageView) this.findViewById(R.id.setting_right_arrow);
		leftText = (TextView) this.findViewById(R.id.setting_left_text);
		leftIcon = (ImageView) this.findViewById(R.id.setting_left_icon);
		switchView = (ShSwitchView) this.findViewById(R.id.setting_right_switch);
		rightText = (TextView) this.findViewById(R.id.setting_right_text);
		rightText2 = (TextView) this.findViewById(R.id.setting_right_text_2);
	}

	public SettingItemWidget alignLeft() {
		// The cast requires the bottom line's parent in the inflated layout to be a
		// RelativeLayout; a zero left margin runs the divider to the left edge, and requestLayout
		// applies it.
		RelativeLayout.LayoutParams layoutParams = (RelativeLayout.LayoutParams) bottomLine.getLayoutParams();
		layoutParams.leftMargin = 0;
		this.requestLayout();
		return this;
	}

	public SettingItemWidget showTopLine() {
		topLine.setVisibility(View.VISIBLE);
		return this;
	}

	public void setData(int resid, String title, String desc, boolean showRight) {
		leftText.setText(title);
		leftIcon.setImageResource(resid);
		rightText.setVisibility(View.GONE);
		// A null or empty description hides the second right label, so the three-argument setData
		// always hides it.
		if (TextUtils.isEmpty(desc)) {
			rightText2.setVisibility(View.GONE);
		} else {
			rightText2.setVisibility(View.VISIBLE);
			rightText2.setText(desc);
		}

		// showRight chooses the arrow; false shows the switch instead.
		if (showRight) {
			rightArrow.setVisibility(View.VISIBLE);
			switchView.setVisibility(View.GONE);
		} else {
			rightArrow.setVisibility(View.GONE);
			switchView.setVisibility(View.VISIBLE);
			// A new toggle listener is created on each setData call that shows the switch,
			// replacing any earlier one.
			switchView.setOnSwitchStateChangeListener(new SwitchToggleListener(this));
		}

	}

	public void setData(int resid, String title, boolean showRight) {
		setData(resid, title, null, showRight);
	}

	public void setOnSwitchListener(SwitchListener listener) {
		this.switchListener = listener;
	}

	public void setRightDesc(String desc) {
		rightArrow.setVisibility(View.GONE);
		switchView.setVisibility(View.GONE);
		rightText.setVisibility(View.VISIBLE);
		rightText.setText(desc);
	}

	public void setSwitchStatus(boolean switched) {
		// The switch is updated even while it is hidden.
		if (switchView != null) {
			switchView.setOn(switched, true);
		}
	}

	public interface SwitchListener {
		public void onSwitchChanged(boolean status);
	}

}
