/*
 * On tap, opens the activities URL from the fragment's integralDetail in a web page titled 积分活动.
 * integralDetail must already be set by handleExtras.
 */
package cn.torvarex.scene.bill;

import android.view.View;

import cn.torvarex.framework.Navigator;

class IntegralActivityClickListener implements View.OnClickListener {
    final CreaditBillIntegralFragment fragment;

    IntegralActivityClickListener(CreaditBillIntegralFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Navigator.openWebPage(this.fragment,
                this.fragment.integralDetail.activities, "积分活动");
    }
}
