/*
 * Writes the date chosen in the picker into the fragment's shared calendar. The formatted date
 * then becomes both the shown text and the submitted value of the "start" field.
 */
package cn.torvarex.wealths;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.torvarex.util.DateUtils;

import java.util.Calendar;

class DatePickedListener implements DatePickerDialog.OnDateSetListener {
    final CreateWealthCommonFragment fragment;

    DatePickedListener(CreateWealthCommonFragment create_wealth_common_fragment) {
        this.fragment = create_wealth_common_fragment;
    }

    @Override
    public void onDateSet(DatePicker paramDatePicker, int paramInt1, int paramInt2, int paramInt3) {
        this.fragment.calendar.set(Calendar.YEAR, paramInt1);
        // DatePicker counts months from 0, the same as Calendar.MONTH, so the month is stored
        // without adjustment.
        this.fragment.calendar.set(Calendar.MONTH, paramInt2);
        this.fragment.calendar.set(Calendar.DAY_OF_MONTH, paramInt3);
        String str = DateUtils.formatCalendarDate(this.fragment.calendar);
        this.fragment.findField("start").setUIAndSubmitData(str, true, str);
    }
}
