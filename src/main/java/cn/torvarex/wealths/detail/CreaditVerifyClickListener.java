/*
 * Starts CreaditCardVerifyFragment for a result with request code 1. A Bundle hands it the credit
 * wealth's accountid, the type 1001 and the wealth identify.
 */
package cn.torvarex.wealths.detail;

import android.os.Bundle;
import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPCreaditWealth;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.wealths.creadit.CreaditCardVerifyFragment;

class CreaditVerifyClickListener implements View.OnClickListener{

    /**
     * Captured at construction, so onClick uses this object even if the fragment's wealth changes
     * later. It must be a KPCreaditWealth, or the accountid cast fails.
     */
    private final KPWealth wealth;
    final WealthDetailFragment fragment;

    CreaditVerifyClickListener(WealthDetailFragment fragment, KPWealth wealth){
        this.fragment = fragment;
        this.wealth = wealth;
    }
    @Override
    public void onClick(View v) {
        Bundle bundle = new Bundle();
        bundle.putString("accountid", ((KPCreaditWealth) wealth).accountid);
        bundle.putInt("type", 1001);
        bundle.putString("wealthid", ((KPWealth) wealth).identify);
        Navigator.openFragmentForResult(fragment, CreaditCardVerifyFragment.class, bundle, 1);
    }
}
