/*
 * Click listener bound to an AccountManageFragment. Its onClick has an empty body, so a click
 * changes nothing.
 */
package cn.torvarex.scene.setting;

import android.view.View;

class AccountManageClickListener implements View.OnClickListener {
    final AccountManageFragment fragment;

    AccountManageClickListener(AccountManageFragment accountManageFragment) {
        this.fragment = accountManageFragment;
    }


    @Override
    public void onClick(View view) {
    }
}
