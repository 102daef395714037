/*
 * Opens the "rate1" choice dialog with the stored rates1 list. It does this only when the user's
 * house-loan rate data and its rates1 list are both present.
 */
package cn.torvarex.wealths;

import android.view.View;

class Rate1ClickListener implements View.OnClickListener {
    final CreateWealthCommonFragment fragment;

    Rate1ClickListener(CreateWealthCommonFragment create_wealth_common_fragment) {
        this.fragment = create_wealth_common_fragment;
    }

    @Override
    public void onClick(View paramView) {
        if ((this.fragment.userState.houseLoanRate != null) && (this.fragment.userState.houseLoanRate.rates1 != null))
            this.fragment.showChoiceDialog("rate1", this.fragment.userState.houseLoanRate.rates1);
    }
}
