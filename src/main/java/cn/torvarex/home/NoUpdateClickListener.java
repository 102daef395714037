/*
 * Click handler that cancels the fragment's updateDialog, which also runs the dialog's cancel
 * listener if one is set.
 */
package cn.torvarex.home;

import android.view.View;

/**
 * The "no thanks" button of the development-version dialog: it only closes the dialog.
 */
class NoUpdateClickListener implements View.OnClickListener {
    final ResourceListFragment fragment;

    NoUpdateClickListener(ResourceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        fragment.updateDialog.cancel();
    }
}
