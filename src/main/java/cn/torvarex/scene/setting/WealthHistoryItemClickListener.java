/*
 * Click listener for a wealth history row that asks the hosting WealthHistoryManageFragment to
 * show its delete dialog for the stored record.
 */
package cn.torvarex.scene.setting;

import android.view.View;

class WealthHistoryItemClickListener implements View.OnClickListener {
    final AccountItemView itemView;
    private final WealthHistoryManageFragment.WealthRecord history;

    WealthHistoryItemClickListener(AccountItemView accountItemView, WealthHistoryManageFragment.WealthRecord history) {
        this.itemView = accountItemView;
        this.history = history;
    }


    @Override
    public void onClick(View v) {
        // Only a view whose context is a WealthHistoryManageFragment acts on the click; any other
        // context ignores it.
        if (itemView.getContext() instanceof WealthHistoryManageFragment) {
            WealthHistoryManageFragment activity = (WealthHistoryManageFragment) itemView.getContext();
            activity.showDeleteDialog(history);
        }
    }
}
