/*
 * On tap, opens the mall URL from the fragment's integralDetail in a web page titled 积分商城.
 * integralDetail must already be set by handleExtras.
 */
package cn.torvarex.scene.bill;

import android.view.View;

import cn.torvarex.framework.Navigator;

class IntegralMallClickListener implements View.OnClickListener {
    final CreaditBillIntegralFragment fragment;

    IntegralMallClickListener(CreaditBillIntegralFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Navigator.openWebPage(this.fragment,
                this.fragment.integralDetail.mall, "积分商城");
    }
}
