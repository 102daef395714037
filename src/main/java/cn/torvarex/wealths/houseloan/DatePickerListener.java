/*
 * Receives the date chosen in the start-date picker and writes it into the shared calendar. Unless
 * that date lies in the future, it stores the formatted date in startDate and shows it on the
 * start row.
 */
package cn.torvarex.wealths.houseloan;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.torvarex.util.DateUtils;
import cn.torvarex.framework.UMApp;

class DatePickerListener implements DatePickerDialog.OnDateSetListener {
    final CreateHouseLoanPostFragment fragment;

    DatePickerListener(CreateHouseLoanPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onDateSet(DatePicker view, int year, int monthOfYear, int dayOfMonth) {
        this.fragment.calendar.set(1, year);
        this.fragment.calendar.set(2, monthOfYear);
        this.fragment.calendar.set(5, dayOfMonth);
        // The time of day carried in calendar is earlier than now, so today is accepted. A future
        // date shows a toast, but calendar keeps it, so the next picker opens on it while
        // startDate stays unchanged.
        if (this.fragment.calendar.getTimeInMillis() > System.currentTimeMillis()) {
            UMApp.getInstance().showToast("开始时间超过现在时间");
            return;
        }
        this.fragment.startDate = DateUtils.formatCalendarDate(this.fragment.calendar);
        this.fragment.startItem.setItemContent("起始还款", new StringBuilder(String.valueOf(this.fragment.startDate)).toString(),
                "", false, false);
    }
}
