package cn.torvarex.home;

import android.view.View;

class ResourceListRefreshClickListener implements View.OnClickListener {

    final ResourceListFragment fragment;

    ResourceListRefreshClickListener(ResourceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // A click here only calls showDemoAccountDialog on the fragment.
        fragment.showDemoAccountDialog();
    }
}
