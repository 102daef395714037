/*
 * Click handler that reads the config manager's responseJson: non-null starts the update download
 * through HomeActivity, null shows a toast.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.framework.UMApp;

/**
 * The update row of the "more" tab, handled like the settings row: a known newer version is
 * downloaded, otherwise the user is told there is none.
 */
class MoreUpdateClickListener implements View.OnClickListener {
    final MoreFragment moreFragment;

    MoreUpdateClickListener(MoreFragment moreFragment) {
        this.moreFragment = moreFragment;
    }

    @Override
    public void onClick(View v) {
        // The cast assumes the fragment is attached and sits in a HomeActivity.
        if (this.moreFragment.configManager.responseJson != null) {
            ((HomeActivity) this.moreFragment.getActivity()).downloadUpdate(true);
        } else {
            UMApp.getInstance().showToast("已经是最新版本");
        }
    }
}
