/*
 * Opens the fund screen for a tapped row of the finance list, taking the item from the fragment's
 * adapter at the tapped position.
 */
package cn.torvarex.wealths.finance;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPFinance;

class FinanceItemClickListener implements AdapterView.OnItemClickListener {
    final FinanceListFragment fragment;

    FinanceItemClickListener(FinanceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KPFinance finance = (KPFinance) fragment.financeAdapter.getItem(position);
        // A null item is ignored; otherwise its identify and name go to Navigator.openFund with
        // the fixed arguments 5 and 1.
        if (finance != null) {
            Navigator.openFund(fragment, 5, finance.identify, 1, finance.name);
        }
    }
}
