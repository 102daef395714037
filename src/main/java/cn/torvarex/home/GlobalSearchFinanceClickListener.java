/*
 * Handles a click on one finance result in global search by calling Navigator.openFinance with the
 * fragment, the row position, the finance's identify and name, and the constant 1.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPFinance;

class GlobalSearchFinanceClickListener implements View.OnClickListener {
    final GlobalSearchFragment fragment;
    private final int position;
    private final KPFinance finance;

    GlobalSearchFinanceClickListener(GlobalSearchFragment fragment, int position, KPFinance finance) {
        this.fragment = fragment;
        this.position = position;
        this.finance = finance;
    }

    @Override
    public void onClick(View v) {
        Navigator.openFinance(fragment, position, finance.identify, 1, finance.name);
    }
}
