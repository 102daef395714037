package cn.torvarex.wealths;

import android.view.View;

class ReloadClickListener2 implements View.OnClickListener {
    final CreateWealthCommonFragment fragment;

    ReloadClickListener2(CreateWealthCommonFragment create_wealth_common_fragment) {
        this.fragment = create_wealth_common_fragment;
    }

    @Override
    public void onClick(View paramView) {
        // A tap here only calls showDatePicker on the fragment.
        this.fragment.showDatePicker();
    }
}
