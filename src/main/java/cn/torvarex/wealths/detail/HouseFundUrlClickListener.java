/*
 * Opens the housing fund's management URL in an in-app web page with an empty title when the URL
 * is set, and shows a short toast otherwise.
 */
package cn.torvarex.wealths.detail;

import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPHouseFundWealth;

class HouseFundUrlClickListener implements View.OnClickListener {
    final DetailHousFundWidget widget;
    private final KPHouseFundWealth wealth;

    HouseFundUrlClickListener(DetailHousFundWidget widget, KPHouseFundWealth wealth) {
        this.widget = widget;
        this.wealth = wealth;
    }

    @Override
    public void onClick(View view) {
        // TextUtils.isEmpty treats both null and "" as empty, so either case leads to the toast.
        if (!TextUtils.isEmpty(wealth.housefund.managementUrl)) {
            Navigator.openWebPage((BaseFragmentActivity) widget.getContext(), wealth.housefund.managementUrl, "");
        } else {
            // The toast text says the address is empty.
            UMApp.getInstance().showToastWithDuration("地址为空", Toast.LENGTH_SHORT);
        }

    }
}
