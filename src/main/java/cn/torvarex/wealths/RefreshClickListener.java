package cn.torvarex.wealths;

import android.view.View;

class RefreshClickListener implements View.OnClickListener {
    final CreateWealthCommonFragment fragment;

    RefreshClickListener(CreateWealthCommonFragment create_wealth_common_fragment) {
        this.fragment = create_wealth_common_fragment;
    }

    @Override
    public void onClick(View paramView) {
        // A refresh tap only calls showDatePicker on the fragment.
        this.fragment.showDatePicker();
    }
}
