/*
 * Click listener whose onClick does nothing, giving a view a handler with no action.
 */
package cn.torvarex.scene.setting;

import android.view.View;

class NoopClickListener implements View.OnClickListener {

    final WealthHistoryManageFragment fragment;

    NoopClickListener(WealthHistoryManageFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View v) {

    }
}
