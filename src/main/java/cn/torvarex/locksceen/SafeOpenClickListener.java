/*
 * On click, opens SafeFragment through Navigator from the set-password screen, passing null as its
 * arguments.
 */
package cn.torvarex.locksceen;

import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.home.SafeFragment;

class SafeOpenClickListener implements View.OnClickListener {
    final SetLockPasswordFragment fragment;

    SafeOpenClickListener(SetLockPasswordFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        Navigator.startFragment(fragment, SafeFragment.class, null);
    }
}
