/*
 * Click handler for the date row of the record form; it opens the date picker seeded from the
 * activity's calendar.
 */
package cn.torvarex.wealths.detail.transaction;

import android.view.View;

class OpenDatePickerListener implements View.OnClickListener {
	
	final RecordTransactionActivity activity;
	
	OpenDatePickerListener(RecordTransactionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onClick(View v) {
		activity.showDatePicker();
	}

}
