/*
 * Opens the fragment's full input dialog under code 1019, titled as accumulated income in yuan,
 * with empty starting text and decimal number input.
 */
package cn.torvarex.wealths.detail;

import android.text.InputType;
import android.view.View;

class AccumulatedIncomeClickListener implements View.OnClickListener {
    final DetailMoneyFundWidget widget;

    AccumulatedIncomeClickListener(DetailMoneyFundWidget widget) {
        this.widget = widget;
    }

    /**
     * The widget's context is cast to WealthDetailFragment, so the widget must be hosted by one.
     */
    @Override
    public void onClick(View view) {
        ((WealthDetailFragment) widget.getContext()).showVerifyDialogFull(null, 1019, "累计收益(元)", "", "", InputType.TYPE_NUMBER_FLAG_DECIMAL | InputType.TYPE_CLASS_NUMBER, false);
    }
}
