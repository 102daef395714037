/*
 * Opens the bill detail screen for a credit wealth, passing the first bill's first data entry as a
 * JSON string along with the credit's isPay value and the wealth's identify.
 */
package cn.torvarex.widget;

import android.view.View;

import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPCreaditWealth;

class CreditBillClickListener implements View.OnClickListener {
    final WealthDetailPanel panel;
	private final KPCreaditWealth wealth;

    CreditBillClickListener(WealthDetailPanel panel, KPCreaditWealth wealth) {
        this.panel = panel;
        this.wealth = wealth;
    }

	@Override
	public void onClick(View v) {

        try {

            // When bills is null nothing opens. An empty list or a null credit throws instead, and
            // the catch below opens the screen with an empty string and 0.
            if (wealth.bills != null && wealth.bills.get(0) != null && wealth.bills.get(0).billDatas.get(0) != null) {

                Navigator.openBillDetail((BaseFragmentActivity) panel.getContext(), wealth.bills.get(0).billDatas.get(0).toJson().toString(), wealth.credit.isPay,
                        ((KPCreaditWealth)wealth).identify);
            }
        } catch (Exception e){
            Navigator.openBillDetail((BaseFragmentActivity) panel.getContext(), "", 0,
                    ((KPCreaditWealth)wealth).identify);
        }

	}
}
