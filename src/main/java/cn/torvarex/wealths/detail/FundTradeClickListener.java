/*
 * Opens the fund trade screen for the wealth passed in, giving it the wealth's identify, its type
 * and the result of CurrencyPrice().
 */
package cn.torvarex.wealths.detail;

import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPFundWealth;

class FundTradeClickListener implements View.OnClickListener {
    final DetailFundWidget widget;
    private final KPFundWealth wealth;

    FundTradeClickListener(DetailFundWidget widget, KPFundWealth wealth) {
        this.widget = widget;
        this.wealth = wealth;
    }

    @Override
    public void onClick(View view) {
        // The casts to KPFundWealth match the field's declared type and change nothing.
        Navigator.openFundTrade((WealthDetailFragment) widget.getContext(), ((KPFundWealth) wealth).identify, ((KPFundWealth) wealth).type, wealth.CurrencyPrice());
    }
}
