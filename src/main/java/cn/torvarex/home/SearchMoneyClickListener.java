/*
 * Click handler for a KPFund row in global search results: makes the same Navigator.openFund call
 * as SearchFundClickListener, with the row position, identify, name and a fixed 1.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPFund;

class SearchMoneyClickListener implements View.OnClickListener {
    final GlobalSearchFragment fragment;
    private final int position;
    private final KPFund fund;

    SearchMoneyClickListener(GlobalSearchFragment fragment, int position, KPFund fund) {
        this.fragment = fragment;
        this.position = position;
        this.fund = fund;
    }

    @Override
    public void onClick(View v) {
        Navigator.openFund(this.fragment, this.position, this.fund.identify, 1, this.fund.name);
    }
}
