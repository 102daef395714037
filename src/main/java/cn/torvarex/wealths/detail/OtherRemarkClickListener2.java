/*
 * Opens the fragment's full input dialog under code 1010 with the remark title. It is prefilled
 * with the custom wealth's ext field, not a desc, and takes multi-line text.
 */
package cn.torvarex.wealths.detail;

import android.text.InputType;
import android.view.View;

import cn.torvarex.modal.KPCustomWealth;

class OtherRemarkClickListener2 implements View.OnClickListener {
    final DetailOtherWidget widget;
    private final KPCustomWealth wealth;

    OtherRemarkClickListener2(DetailOtherWidget widget, KPCustomWealth wealth) {
        this.widget = widget;
        this.wealth = wealth;
    }

    @Override
    public void onClick(View view) {
        ((WealthDetailFragment) widget.getContext()).showVerifyDialogFull(null, 1010, "备注", wealth.ext, "", InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT, false);
    }
}
