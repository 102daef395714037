/*
 * Opens an in-app web page that runs a search for a fund code, titled with the fund's name.
 */
package cn.torvarex.wealths.detail;

import android.view.View;

import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPFundWealth;

class FundSearchClickListener implements View.OnClickListener {
    final DetailFundWidget widget;
    private final KPFundWealth wealth;

    FundSearchClickListener(DetailFundWidget widget, KPFundWealth wealth) {
        this.widget = widget;
        this.wealth = wealth;
    }

    @Override
    public void onClick(View view) {
        Navigator.openWebPage((BaseFragmentActivity) widget.getContext(), String.format("http://www.baidu.com/s?wd=%s", widget.fundWealth.fund.code), wealth.fund.name);
    }
}
