/*
 * Opens the stock quote screen for the captured stock wealth with its identify, its type and the
 * value of CurrencyPrice(). The widget's context is cast to WealthDetailFragment.
 */
package cn.torvarex.wealths.detail;

import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPStockWealth;

class StockQuoteClickListener implements View.OnClickListener {
    private final KPStockWealth wealth;
    final DetailStockWidget widget;

    StockQuoteClickListener(DetailStockWidget widget, KPStockWealth wealth) {
        this.widget = widget;
        this.wealth = wealth;
    }

    @Override
    public void onClick(View v) {
        Navigator.openStockQuote(((WealthDetailFragment) widget.getContext()),
                ((KPStockWealth) wealth).identify,
                ((KPStockWealth) wealth).type,
                wealth.CurrencyPrice());
    }
}
