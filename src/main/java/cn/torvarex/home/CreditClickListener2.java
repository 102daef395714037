/*
 * On click, forwards the credit type, name, number, limit and date held by a CreditActivity to the
 * static CreditActivity.creditCallback, and ignores the click while no callback is registered.
 */
package cn.torvarex.home;

import android.view.View;

class CreditClickListener2 implements View.OnClickListener {
    final CreditActivity activity;

    CreditClickListener2(CreditActivity creditActivity) {
        this.activity = creditActivity;
    }

    @Override
    public void onClick(View v) {
        if (CreditActivity.creditCallback != null) {
            CreditActivity.creditCallback.onCreditResult(this.activity.creditType, this.activity.creditName,
                    this.activity.creditNumber, this.activity.creditLimit, this.activity.creditDate);
        }
    }
}
