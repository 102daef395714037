/*
 * Opens the fragment's multi-line remark dialog under request code 1017, prefilled with the
 * widget's bankCard desc. FormActionCallback saves 1017 as an ext update under the wealth's own
 * type string.
 */
package cn.torvarex.wealths.detail;

import android.text.InputType;
import android.view.View;

class BankCardWidgetRemarkClickListener implements View.OnClickListener{
    final DetailBankCardWidget widget;

    BankCardWidgetRemarkClickListener(DetailBankCardWidget widget){
        this.widget = widget;
    }
    @Override
    public void onClick(View v) {
        ((WealthDetailFragment) widget.getContext()).showVerifyDialogFull(null, 1017, "备注", widget.bankCard.desc, "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, false);
    }
}
