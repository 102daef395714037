/*
 * Opens the payment-day list through showPaymentDayDialog when the payment-day row is tapped.
 */
package cn.torvarex.wealths.houseloan;

import android.view.View;

class PaymentDayClickListener implements View.OnClickListener {

    final CreateHouseLoanPostFragment fragment;

    PaymentDayClickListener(CreateHouseLoanPostFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        this.fragment.showPaymentDayDialog();
    }
}
