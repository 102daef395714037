/*
 * Opens the multi-line remark dialog with code 1014, prefilled with the stock wealth's desc.
 * FormActionCallback saves 1014 as an ext update under the wealth's type string.
 */
package cn.torvarex.wealths.detail;

import android.text.InputType;
import android.view.View;

import cn.torvarex.modal.KPStockWealth;

class StockRemarkClickListener implements View.OnClickListener {
    /**
     * Captured at construction; the prefill is read from it at click time.
     */
    private final KPStockWealth wealth;
    final DetailStockWidget widget;

    StockRemarkClickListener(DetailStockWidget widget, KPStockWealth wealth) {
        this.widget = widget;
        this.wealth = wealth;
    }

    @Override
    public void onClick(View v) {
        ((WealthDetailFragment) widget.getContext()).showVerifyDialogFull(
                null,
                1014,
                "备注",
                wealth.desc,
                "",
                InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE,
                false);
    }
}
