/*
 * On click, shows a long toast reading "1 <currency> = <rate>" followed by a fixed suffix, using
 * the stock's currency and exchange rate. When the wealth has no exchange data, the click does
 * nothing.
 */
package cn.torvarex.widget;

import android.view.View;
import android.widget.Toast;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPStockWealth;

class ExchangeRateClickListener implements View.OnClickListener {
    final WealthDetailPanel panel;
	private final KPStockWealth wealth;

    ExchangeRateClickListener(WealthDetailPanel panel, KPStockWealth wealth) {
        this.panel = panel;
        this.wealth = wealth;
    }

	@Override
	public void onClick(View v) {
		if(wealth.exchange != null){
			UMApp.getInstance().showToastWithDuration("1 "+wealth.CurrencyMoenyType() +" = " +wealth.exchange.rate +" \u4eba\u6c11\u5e01", Toast.LENGTH_LONG);
		}
	}
}
