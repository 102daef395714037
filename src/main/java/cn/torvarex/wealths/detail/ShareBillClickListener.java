/*
 * Opens the bill detail screen for one credit bill. It passes the bill as JSON text, the isPay
 * flag of the new credit wealth and the identify of the credit wealth.
 */
package cn.torvarex.wealths.detail;

import android.view.View;

import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPCreaditBillWealth;
import cn.torvarex.modal.KPCreaditNewWealth;
import cn.torvarex.modal.KPCreaditWealth;

class ShareBillClickListener implements View.OnClickListener {
    final DetailCreaditMailNewWidget widget;
    /**
     * The bill, the new wealth and the credit wealth are captured when the listener is built, and
     * their fields are read only when it is clicked.
     */
    private final KPCreaditBillWealth.BillWealth billWealth;
    private final KPCreaditNewWealth newWealth;
    private final KPCreaditWealth creditWealth;

    ShareBillClickListener(DetailCreaditMailNewWidget widget, KPCreaditBillWealth.BillWealth billWealth, KPCreaditNewWealth newWealth, KPCreaditWealth creaditWealth) {
        this.widget = widget;
        this.billWealth = billWealth;
        this.newWealth = newWealth;
        creditWealth = creaditWealth;
    }

    @Override
    public void onClick(View view) {
        // toJson().toString() turns the bill into a plain string, which is the form this
        // navigation call takes.
        Navigator.openBillDetail((BaseFragmentActivity) widget.getContext(), billWealth.toJson().toString(), newWealth.isPay, creditWealth.identify);

    }
}
