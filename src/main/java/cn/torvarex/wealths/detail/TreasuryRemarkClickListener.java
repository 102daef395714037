/*
 * Opens the multi-line remark dialog with request code 1016, prefilled with the treasury wealth's
 * desc. FormActionCallback saves 1016 as an ext update under the wealth's type string.
 */
package cn.torvarex.wealths.detail;

import android.text.InputType;
import android.view.View;

import cn.torvarex.modal.KPTreasuryWealth;

class TreasuryRemarkClickListener implements View.OnClickListener {
    /**
     * The wealth DetailTreasuryWidget bound when it created this listener.
     */
    private final KPTreasuryWealth wealth;
    final DetailTreasuryWidget widget;

    TreasuryRemarkClickListener(DetailTreasuryWidget widget, KPTreasuryWealth wealth) {
        this.widget = widget;
        this.wealth = wealth;
    }

    @Override
    public void onClick(View v) {
        ((WealthDetailFragment) widget.getContext()).showVerifyDialogFull(
                null,
                1016,
                "备注",
                wealth.desc,
                "",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                false);
    }
}
