/*
 * Opens the remark dialog under request code 1010, prefilled with the custom wealth's ext.
 * FormActionCallback then sends 1010 as a CUSTOM update carrying that ext and the wealth's
 * customType.
 */
package cn.torvarex.wealths.detail;

import android.text.InputType;
import android.view.View;

import cn.torvarex.modal.KPCustomWealth;

class OtherRemarkClickListener implements View.OnClickListener {
    /**
     * Captured at construction, so the prefill comes from this object.
     */
    private final KPCustomWealth wealth;
    final DetailOtherWidget widget;

    OtherRemarkClickListener(DetailOtherWidget widget, KPCustomWealth wealth) {
        this.widget = widget;
        this.wealth = wealth;
    }

    @Override
    public void onClick(View v) {
        ((WealthDetailFragment) widget.getContext()).showVerifyDialogFull(
                null,
                1010,
                "备注",
                wealth.ext,
                "",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                false);
    }
}
