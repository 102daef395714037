package cn.torvarex.wealths.detail;

import android.text.InputType;
import android.view.View;

class BankCardRemarkClickListener implements View.OnClickListener {


    final DetailUserBankCardWidget widget;

    BankCardRemarkClickListener(DetailUserBankCardWidget widget) {
        this.widget = widget;
    }

    /**
     * Code 1003 is saved as a USERBANKCARD ext update. Reads widget.wealth at click time, so it
     * must be bound.
     */
    @Override
    public void onClick(View v) {
        ((WealthDetailFragment) widget.getContext()).showVerifyDialogFull(
                null, 1003, "备注", widget.wealth.desc, "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, false);
    }
}
