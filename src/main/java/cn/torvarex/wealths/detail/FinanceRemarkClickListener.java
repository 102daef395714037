/*
 * Opens the fragment's full input dialog under code 1015 with the remark title. It is prefilled
 * with the finance wealth's desc and takes multi-line text.
 */
package cn.torvarex.wealths.detail;

import android.text.InputType;
import android.view.View;

import cn.torvarex.modal.KPFinanceWealth;

class FinanceRemarkClickListener implements View.OnClickListener {
    final DetailFinanceProductWidget widget;
    /**
     * The wealth whose desc is read at click time, so the dialog shows the desc as it is then.
     */
    private final KPFinanceWealth wealth;

    FinanceRemarkClickListener(DetailFinanceProductWidget widget, KPFinanceWealth wealth) {
        this.widget = widget;
        this.wealth = wealth;
    }

    @Override
    public void onClick(View view) {
        ((WealthDetailFragment) widget.getContext()).showVerifyDialogFull(null, 1015, "备注", wealth.desc, "", InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT, false);
    }
}
