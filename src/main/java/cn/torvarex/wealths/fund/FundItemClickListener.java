/*
 * Handles taps on the popular-funds grid by opening the entry at the tapped index in the
 * fragment's funds list, the list the grid's hot keys are built from.
 */
package cn.torvarex.wealths.fund;

import android.view.View;
import android.widget.AdapterView;

class FundItemClickListener implements AdapterView.OnItemClickListener {
    final FundListFragment fragment;

    FundItemClickListener(FundListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        fragment.openFund(fragment.funds.get(position));
    }
}
