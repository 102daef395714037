/*
 * Click listener for an account row that asks the hosting AccountManageFragment to show its delete
 * dialog for the row's item.
 */
package cn.torvarex.scene.setting;

import android.view.View;

import cn.torvarex.modal.KPAccountItem;

class AccountItemClickListener implements View.OnClickListener {
    final AccountItemView itemView;
    private final KPAccountItem item;

    AccountItemClickListener(AccountItemView accountItemView, KPAccountItem item) {
        this.itemView = accountItemView;
        this.item = item;
    }


    @Override
    public void onClick(View v) {
        // The cast happens only when the view's context is an AccountManageFragment; under any
        // other context the click does nothing.
        if (itemView.getContext() instanceof AccountManageFragment) {
            AccountManageFragment activity = (AccountManageFragment) itemView.getContext();
            activity.showDeleteDialog(item);
        }
    }
}
