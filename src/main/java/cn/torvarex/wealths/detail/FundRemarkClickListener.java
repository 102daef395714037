/*
 * Opens the fragment's full input dialog under code 1013 with the remark title. It is prefilled
 * with the fund wealth's desc and takes multi-line text.
 */
package cn.torvarex.wealths.detail;

import android.text.InputType;
import android.view.View;

import cn.torvarex.modal.KPFundWealth;

class FundRemarkClickListener implements View.OnClickListener {
    final DetailFundWidget widget;
    /**
     * The wealth whose desc is read at click time, so the dialog shows the desc as it is then.
     */
    private final KPFundWealth wealth;

    FundRemarkClickListener(DetailFundWidget widget, KPFundWealth wealth) {
        this.widget = widget;
        this.wealth = wealth;
    }

    @Override
    public void onClick(View view) {
        ((WealthDetailFragment) widget.getContext()).showVerifyDialogFull(null, 1013, "备注", wealth.desc, "", InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT, false);
    }
}
