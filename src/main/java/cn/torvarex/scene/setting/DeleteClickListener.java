/*
 * Click handler bound to one history record; a click hands that fixed record to the fragment's
 * deleteRecord, so each row needs its own instance.
 */
package cn.torvarex.scene.setting;

import android.view.View;

class DeleteClickListener implements View.OnClickListener {

    final WealthHistoryManageFragment fragment;

    private final WealthHistoryManageFragment.WealthRecord item;

    DeleteClickListener(WealthHistoryManageFragment fragment, WealthHistoryManageFragment.WealthRecord item) {
        this.fragment = fragment;
        this.item = item;
    }

    @Override
    public void onClick(View v) {
        fragment.deleteRecord(item);
    }
}
