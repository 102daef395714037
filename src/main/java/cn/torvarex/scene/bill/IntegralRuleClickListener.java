/*
 * On tap, opens the rules URL from the fragment's integralDetail in a web page titled 积分规则.
 * integralDetail must already be set by handleExtras.
 */
package cn.torvarex.scene.bill;

import android.view.View;

import cn.torvarex.framework.Navigator;

class IntegralRuleClickListener implements View.OnClickListener {
    final CreaditBillIntegralFragment fragment;

    IntegralRuleClickListener(CreaditBillIntegralFragment fragment) {
        super();
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {
        Navigator.openWebPage(this.fragment,
                this.fragment.integralDetail.rule, "积分规则");
    }
}
