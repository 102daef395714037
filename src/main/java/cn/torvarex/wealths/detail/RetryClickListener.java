package cn.torvarex.wealths.detail;

import android.view.View;

/**
 * Retry button handler. It leaves the detail, just as ReloadClickListener does.
 */
class RetryClickListener implements View.OnClickListener {
    final WealthDetailFragment fragment;

    RetryClickListener(WealthDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.back();
    }
}
