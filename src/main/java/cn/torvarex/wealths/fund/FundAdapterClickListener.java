/*
 * Forwards a tap on a search-result row to the fragment's openFund, passing the KPFund held by the
 * list adapter at that position.
 */
package cn.torvarex.wealths.fund;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.modal.KPFund;

class FundAdapterClickListener implements AdapterView.OnItemClickListener {
    final FundListFragment fragment;

    FundAdapterClickListener(FundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KPFund fund = (KPFund) fragment.listAdapter.getItem(position);
        // openFund itself ignores a null fund and a finishing screen, so no check is needed here.
        fragment.openFund(fund);
    }
}
