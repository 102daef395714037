/*
 * Stores the day tapped in the payment-day list into paymentDay and shows it on the row as "每月N日".
 */
package cn.torvarex.wealths.houseloan;

import android.content.DialogInterface;

class PaymentDayChoiceListener implements DialogInterface.OnClickListener {
    final CreateHouseLoanPostFragment fragment;
    private final String[] days;

    PaymentDayChoiceListener(CreateHouseLoanPostFragment fragment, String[] days) {
        this.fragment = fragment;
        this.days = days;
    }

    @Override
    public void onClick(DialogInterface dialog, int which) {
        // which is the tapped index, so which 14 gives days[14], "15".
        this.fragment.paymentDay = this.days[which];
        this.fragment.paymentDayItem.setItemContent("扣款日期",
                "每月" + this.days[which] + "日", "", false, false);
    }
}
