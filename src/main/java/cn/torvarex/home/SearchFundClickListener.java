/*
 * Click handler for a KPMoneyFund row in global search results: opens it through
 * Navigator.openFund with the row position, the fund's identify and name, and a fixed 1 as the
 * fourth argument.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPMoneyFund;

class SearchFundClickListener implements View.OnClickListener {
    final GlobalSearchFragment fragment;
    private final int position;
    private final KPMoneyFund fund;

    SearchFundClickListener(GlobalSearchFragment fragment, int position, KPMoneyFund fund) {
        this.fragment = fragment;
        this.position = position;
        this.fund = fund;
    }

    @Override
    public void onClick(View v) {
        Navigator.openFund(this.fragment, this.position, this.fund.identify, 1, this.fund.name);
    }
}
