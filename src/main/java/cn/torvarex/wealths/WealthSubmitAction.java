package cn.torvarex.wealths;

import android.os.Bundle;

import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.TitleBarActions;
import cn.torvarex.framework.UMApp;
import cn.torvarex.wealths.houseloan.CreateHouseLoanPostFragment;

class WealthSubmitAction extends TitleBarActions {
    final CreateWealthCommonFragment fragment;

    WealthSubmitAction(CreateWealthCommonFragment create_wealth_common_fragment) {
        this.fragment = create_wealth_common_fragment;
    }

    @Override
    public void onLeftClick() {
        this.fragment.back();
    }

    @Override
    public void onRightClick() {
        // Continues only when validateInput returns true; the keyboard is hidden before
        // anything else.
        if (this.fragment.validateInput()) {
            CreateWealthCommonFragment.hideKeyboard(UMApp.getInstance(), this.fragment.titleBar);
            if (this.fragment.wealthType == 16) {
                // wealthType 16 passes buildRecordJson's string under "json" to
                // CreateHouseLoanPostFragment. All other types call submitRecord instead.
                String str = this.fragment.buildRecordJson();
                Bundle localBundle = new Bundle();
                localBundle.putString("json", str);
                Navigator.open(this.fragment, CreateHouseLoanPostFragment.class, localBundle);
            } else {
                this.fragment.submitRecord();
            }
        }
    }
}
