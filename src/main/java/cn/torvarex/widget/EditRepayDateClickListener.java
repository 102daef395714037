/*
 * On click, opens a date picker preset to the month record's date and hands the picked date to
 * RepayDateSetListener. The same Calendar is shared with that listener, so the parsed date's other
 * fields carry over into the value it checks and submits.
 */
package cn.torvarex.widget;

import android.app.DatePickerDialog;
import android.view.View;

import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.wealths.detail.WealthDetailFragment;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Date;

class EditRepayDateClickListener implements View.OnClickListener {
	final DetailP2PNewItem item;
	private final KPP2PWealth.MonthsDetail detail;
	private final Calendar calendar;
	private final WealthDetailFragment fragment;

	EditRepayDateClickListener(DetailP2PNewItem newItem, KPP2PWealth.MonthsDetail monthsDetail, Calendar calendar,
			WealthDetailFragment fragment) {
		item = newItem;
		detail = monthsDetail;
		this.calendar = calendar;
		this.fragment = fragment;
	}

	@Override
	public void onClick(View view) {
		// If the date is missing or not in yyyy-MM-dd form, the exception is printed and no picker
		// appears.
		try {
			SimpleDateFormat simpledateformat = new SimpleDateFormat("yyyy-MM-dd");
			Date date = simpledateformat.parse(detail.date);
			calendar.setTime(date);
			int year = calendar.get(Calendar.YEAR);
			// Calendar months are zero-based, which is what DatePickerDialog expects, so no
			// adjustment is needed.
			int month = calendar.get(Calendar.MONTH);
			int day = calendar.get(Calendar.DAY_OF_MONTH);
			(new DatePickerDialog(item.getContext(), 5,
					new RepayDateSetListener(this, calendar, fragment, detail), year, month, day)).show();
		} catch (Exception exception) {
			exception.printStackTrace();
		}
	}
}
