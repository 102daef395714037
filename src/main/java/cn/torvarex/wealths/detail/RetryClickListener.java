package cn.torvarex.wealths.detail;

import android.view.View;

/**
 * Retry button handler. It reloads the fragment, just as ReloadClickListener does.
 */
class RetryClickListener implements View.OnClickListener {
    final WealthDetailFragment fragment;

    RetryClickListener(WealthDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.reload();
    }
}
