/*
 * Opens the detail screen for a money fund when a list row is tapped. It reads that row's fund
 * from the fragment's adapter and passes the fund's identify and name to Navigator.openFund.
 */
package cn.torvarex.wealths.moneyfund;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPMoneyFund;

class MoneyFundItemClickListener implements AdapterView.OnItemClickListener {
    final MoneyFundListFragment fragment;

    MoneyFundItemClickListener(MoneyFundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KPMoneyFund fund = (KPMoneyFund) fragment.fundAdapter.getItem(position);
        // A row whose item is null opens nothing.
        if (fund != null) {
            Navigator.openFund(fragment, 1,
                    fund.identify, 1, fund.name);
        }
    }
}
