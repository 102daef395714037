/*
 * Opens an in-app web page at AppConfig.rankDetailUrl, passed through UrlBuilder.buildUrl. The
 * page carries a fixed heading for the monthly yield ranking of money funds.
 */
package cn.torvarex.wealths.detail;

import android.view.View;

import cn.torvarex.api.AppConfig;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.util.UrlBuilder;

class MoneyFundRankClickListener implements View.OnClickListener {
    final DetailMoneyFundWidget widget;

    MoneyFundRankClickListener(DetailMoneyFundWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        Navigator.openWebPage((BaseFragmentActivity) widget.getContext(), UrlBuilder.buildUrl(AppConfig.rankDetailUrl), "货币基金月度收益排行");
    }
}
