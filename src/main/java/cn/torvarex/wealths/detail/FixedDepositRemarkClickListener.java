/*
 * Opens the fragment's full input dialog under code 1018 with the remark title. It is prefilled
 * with the fixed deposit wealth's desc and takes multi-line text.
 */
package cn.torvarex.wealths.detail;

import android.text.InputType;
import android.view.View;

import cn.torvarex.modal.KPFixedDepositWealth;

class FixedDepositRemarkClickListener implements View.OnClickListener {
    final DetailFixDepositWidget widget;
    /**
     * The wealth whose desc is read at each click, so any change to it before the tap is what the
     * dialog shows.
     */
    private final KPFixedDepositWealth wealth;

    FixedDepositRemarkClickListener(DetailFixDepositWidget widget, KPFixedDepositWealth wealth) {
        this.widget = widget;
        this.wealth = wealth;
    }

    @Override
    public void onClick(View view) {
        ((WealthDetailFragment) widget.getContext()).showVerifyDialogFull(null, 1018, "备注", wealth.desc, "", InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT, false);
    }
}
