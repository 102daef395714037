/*
 * Opens the "rate2" choice dialog with the stored rates2 list. The click is ignored unless the
 * house-loan rate data and its lastratedate2 value are both present.
 */
package cn.torvarex.wealths;

import android.view.View;

class Rate2ClickListener implements View.OnClickListener {
    final CreateWealthCommonFragment fragment;

    Rate2ClickListener(CreateWealthCommonFragment create_wealth_common_fragment) {
        this.fragment = create_wealth_common_fragment;
    }

    @Override
    public void onClick(View paramView) {
        if ((this.fragment.userState.houseLoanRate != null) && (this.fragment.userState.houseLoanRate.lastratedate2 != null))
            this.fragment.showChoiceDialog("rate2", this.fragment.userState.houseLoanRate.rates2);
    }
}
