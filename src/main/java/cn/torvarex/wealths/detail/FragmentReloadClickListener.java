/*
 * On click, calls back() on the fragment, the same action FragmentRefreshClickListener takes.
 */
package cn.torvarex.wealths.detail;

import android.view.View;

class FragmentReloadClickListener implements View.OnClickListener{
    final WealthDetailFragment fragment;
    FragmentReloadClickListener(WealthDetailFragment fragment){
        this.fragment = fragment;
    }
    @Override
    public void onClick(View v) {
        fragment.back();
    }
}
