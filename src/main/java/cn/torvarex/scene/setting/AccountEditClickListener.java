/*
 * Click listener that passes the account item it was built with to the fragment's deleteAccount.
 * The item is fixed at construction, so each row needs its own instance.
 */
package cn.torvarex.scene.setting;

import android.view.View;

import cn.torvarex.modal.KPAccountItem;

class AccountEditClickListener implements View.OnClickListener {
    final AccountManageFragment fragment;
    private final KPAccountItem item;

    AccountEditClickListener(AccountManageFragment accountManageFragment, KPAccountItem item) {
        this.fragment = accountManageFragment;
        this.item = item;
    }


    @Override
    public void onClick(View view) {
        fragment.deleteAccount(item);
    }
}
