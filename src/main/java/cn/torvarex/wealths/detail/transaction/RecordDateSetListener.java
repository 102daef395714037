/*
 * Writes the date picked in the dialog back into the record form's date row and shared calendar.
 */
package cn.torvarex.wealths.detail.transaction;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.torvarex.util.DateUtils;

import java.util.Calendar;

class RecordDateSetListener implements DatePickerDialog.OnDateSetListener {

	final RecordTransactionActivity activity;
	
	RecordDateSetListener(RecordTransactionActivity activity) {
		this.activity = activity;
	}
	
	@Override
	public void onDateSet(DatePicker view, int year, int monthOfYear,
			int dayOfMonth) {
		// The picked values go into the shared calendar so the next showDatePicker opens on this
		// date; monthOfYear is zero-based, as Calendar.MONTH expects.
		activity.calendar.set(Calendar.YEAR, year);
	    activity.calendar.set(Calendar.MONTH, monthOfYear);
	    activity.calendar.set(Calendar.DAY_OF_MONTH, dayOfMonth);
	    String date = DateUtils.formatCalendarDate(activity.calendar);
		// The old input is cleared before the formatted date is set as both the shown text and the
		// submitted value.
		activity.dateWidget.clearInput().setUIAndSubmitData(date, true);
	}

}
