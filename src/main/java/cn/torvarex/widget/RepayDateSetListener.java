/*
 * Receives the picked repayment date and writes it into the Calendar shared with
 * EditRepayDateClickListener. A date before the item's start time is rejected with a toast; any
 * other date is submitted for the month record through the fragment.
 */
package cn.torvarex.widget;

import android.app.DatePickerDialog;
import android.widget.DatePicker;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPP2PWealth;
import cn.torvarex.util.DateUtils;
import cn.torvarex.wealths.detail.WealthDetailFragment;

import java.util.Calendar;

class RepayDateSetListener implements DatePickerDialog.OnDateSetListener {
	final EditRepayDateClickListener clickListener;
	private final Calendar calendar;
	private final WealthDetailFragment fragment;
	private final KPP2PWealth.MonthsDetail detail;

	RepayDateSetListener(EditRepayDateClickListener editRepayDateClickListener, Calendar calendar,
			WealthDetailFragment fragment, KPP2PWealth.MonthsDetail monthsDetail) {
		clickListener = editRepayDateClickListener;
		this.calendar = calendar;
		this.fragment = fragment;
		detail = monthsDetail;
	}

	@Override
	public void onDateSet(DatePicker datepicker, int year, int month, int day) {
		calendar.set(Calendar.YEAR, year);
		calendar.set(Calendar.MONTH, month);
		calendar.set(Calendar.DAY_OF_MONTH, day);
		// The comparison is in milliseconds, and the time-of-day fields remain from the earlier
		// parsed date, which yyyy-MM-dd parsing sets to midnight.
		if (calendar.getTimeInMillis() < clickListener.item.startTime)
			UMApp.getInstance().showToast("回款日期小于起息时间");
		else {
			String s = DateUtils.formatCalendarDate(calendar);
			// The payload is a single-quoted JSON-like string; monthid 12, for example, gives
			// {'monthid':12,'paydate':...} with the formatted date inserted as is. The cast
			// requires the item's wealth to be a KPP2PWealth.
			fragment.submitVerifyData("P2P", ((KPP2PWealth) clickListener.item.wealth).identify, "", String
					.format("{'monthid':%s,'paydate':%s}", new Object[] { detail.id, s }));
		}
	}
}
