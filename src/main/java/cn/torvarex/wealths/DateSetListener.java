/*
 * Writes the date chosen in the picker into the fixed deposit fragment's calendar and shows the
 * formatted result in the date text.
 */
package cn.torvarex.wealths;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.torvarex.util.DateUtils;

/**
 * The date set listener. Set the date to the current fixed deposit time.
 */
class DateSetListener implements DatePickerDialog.OnDateSetListener {
    final CreateFixedDepositFragment fragment;

    DateSetListener(CreateFixedDepositFragment createFixedDepositFragment) {
        this.fragment = createFixedDepositFragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int month, int day) {
        // Fields 1, 2 and 5 are Calendar.YEAR, MONTH and DAY_OF_MONTH. The picker's month is
        // zero-based like Calendar's, so it is stored unchanged.
        this.fragment.calendar.set(1, year);
        this.fragment.calendar.set(2, month);
        this.fragment.calendar.set(5, day);
        // Formatting reads the calendar after all three fields are set.
        String date = DateUtils.formatCalendarDate(this.fragment.calendar);
        this.fragment.dateText.setText(date);
    }
}
