/*
 * Turns a radio choice into a value for the date listener: the left button passes 30 and the right
 * passes 1. Any other checked id passes nothing.
 */
package cn.torvarex.widget;

import android.widget.RadioGroup;

import cn.ixvevel.app.assistant.R;

class DateSelectRadioListener implements RadioGroup.OnCheckedChangeListener {
	final CreateWealthItemWidget widget;
	private final CreateWealthItemWidget.DateSelectListener listener;

	DateSelectRadioListener(CreateWealthItemWidget widget, CreateWealthItemWidget.DateSelectListener listener) {
		this.widget = widget;
		this.listener = listener;
	}

	@Override
	public void onCheckedChanged(RadioGroup radiogroup, int checkedId) {
		if (checkedId == R.id.detail_right_dateselect_left_btn) {
			listener.onDateSelected(30);
		} else if (checkedId == R.id.detail_right_dateselect_right_btn) {
			listener.onDateSelected(1);
		}
	}
}
