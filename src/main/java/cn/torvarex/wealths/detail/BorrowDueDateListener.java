/*
 * Takes the date chosen in a picker, writes it into the fragment's shared calendar and submits it
 * as the borrow record's due date.
 */
package cn.torvarex.wealths.detail;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.util.DateUtils;

import java.util.Calendar;

class BorrowDueDateListener implements DatePickerDialog.OnDateSetListener {
    final DetailBorrowWidget widget;

    BorrowDueDateListener(DetailBorrowWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        // This calendar belongs to the fragment, so the picked date stays set on it for any other
        // code that reads it.
        Calendar calendarInstance = ((WealthDetailFragment) widget.getContext()).calendar;
        calendarInstance.set(Calendar.YEAR, year);
        // The picker's monthOfYear is zero-based like Calendar.MONTH, so 0 stores January with no
        // adjustment.
        calendarInstance.set(Calendar.MONTH, monthOfYear);
        calendarInstance.set(Calendar.DAY_OF_MONTH, dayOfMonth);
        // The formatted date goes into the payload unquoted, as {'duedate':<formatted date>}.
        String duedate = DateUtils.formatCalendarDate(calendarInstance);
        ((WealthDetailFragment) widget.getContext()).submitVerifyData("BORROW", ((KPBorrowWealth) widget.borrow).identify, "", String.format("{'duedate':%s}", duedate));

    }
}
