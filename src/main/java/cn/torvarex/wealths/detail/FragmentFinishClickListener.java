package cn.torvarex.wealths.detail;

import android.view.View;

class FragmentFinishClickListener implements View.OnClickListener{
    final WealthDetailFragment fragment;
    FragmentFinishClickListener(WealthDetailFragment fragment){
        this.fragment = fragment;
    }
    /**
     * Stops the refresh, the same step a cancelled 999 request takes.
     */
    @Override
    public void onClick(View v) {
        fragment.fetchAndRefreshDone();
    }
}
