/*
 * Opens the fragment's full input dialog under code 1012 with the remark title. It is prefilled
 * with the money fund wealth's desc and takes multi-line text.
 */
package cn.torvarex.wealths.detail;

import android.text.InputType;
import android.view.View;

import cn.torvarex.modal.KPMoneyFundWealth;

class MoneyFundRemarkClickListener implements View.OnClickListener {
    final DetailMoneyFundWidget widget;
    /**
     * The wealth whose desc is read at click time, so the dialog shows the desc as it is then.
     */
    private final KPMoneyFundWealth wealth;

    MoneyFundRemarkClickListener(DetailMoneyFundWidget widget, KPMoneyFundWealth wealth) {
        this.widget = widget;
        this.wealth = wealth;
    }

    @Override
    public void onClick(View view) {
        ((WealthDetailFragment) widget.getContext()).showVerifyDialogFull(null, 1012, "备注", wealth.desc, "", InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT, false);
    }
}
