/*
 * A click handler that opens the duration choice by calling showDurationDialog on the wealth
 * fragment. It does not use the clicked view.
 */
package cn.torvarex.wealths;

import android.view.View;

class SaveClickListener implements View.OnClickListener {
    final CreateWealthCommonFragment fragment;

    SaveClickListener(CreateWealthCommonFragment create_wealth_common_fragment) {
        this.fragment = create_wealth_common_fragment;
    }

    @Override
    public void onClick(View paramView) {
        // A tap only calls showDurationDialog on the fragment.
        this.fragment.showDurationDialog();
    }
}
