package cn.torvarex.wealths;

import android.view.View;

class ReloadClickListener implements View.OnClickListener {
    final CreateWealthCommonFragment fragment;

    ReloadClickListener(CreateWealthCommonFragment create_wealth_common_fragment) {
        this.fragment = create_wealth_common_fragment;
    }

    @Override
    public void onClick(View paramView) {
        // A reload tap only calls showDatePicker on the fragment.
        this.fragment.showDatePicker();
    }
}
