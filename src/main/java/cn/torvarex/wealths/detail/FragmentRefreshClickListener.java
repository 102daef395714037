/*
 * On click, calls back() on the fragment, the same action FragmentReloadClickListener takes.
 */
package cn.torvarex.wealths.detail;

import android.view.View;

class FragmentRefreshClickListener implements  View.OnClickListener{
    final WealthDetailFragment fragment;
    FragmentRefreshClickListener(WealthDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.back();
    }
}
