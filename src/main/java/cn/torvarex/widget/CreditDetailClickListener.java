/*
 * Opens the integral detail screen for a credit wealth, passing the credit's integralDetail
 * serialized to a JSON string and its integral value.
 */
package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPCreaditWealth;

class CreditDetailClickListener implements View.OnClickListener {
    final WealthDetailPanel panel;
	private final KPCreaditWealth wealth;

    CreditDetailClickListener(WealthDetailPanel panel, KPCreaditWealth wealth) {
        this.panel = panel;
        this.wealth = wealth;
    }

	@Override
	public void onClick(View v) {

		// Needs both credit and integralDetail to be non-null when the click happens.
		String transations = wealth.credit.integralDetail.toJson().toString();

		Navigator.openIntegralDetail((BaseFragmentActivity) panel.getContext(), transations, wealth.credit.integral);

	}
}
