/*
 * On click, resets the lock through the unlock fragment, then leaves the screen; the reset runs
 * before back.
 */
package cn.torvarex.locksceen;

import android.view.View;

class OnResetClickListener implements View.OnClickListener {
    final unLockProtectFragment fragment;

    OnResetClickListener(unLockProtectFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.resetLock();
        fragment.back();
    }
}
