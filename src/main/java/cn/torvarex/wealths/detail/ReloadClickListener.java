package cn.torvarex.wealths.detail;

import android.view.View;

/**
 * Leaves the detail whenever the view is clicked.
 */
class ReloadClickListener implements android.view.View.OnClickListener {
    final WealthDetailFragment fragment;

    ReloadClickListener(WealthDetailFragment fragment) {
        this.fragment = fragment;
    }
    @Override
    public void onClick(View view) {
        fragment.back();
    }
}
