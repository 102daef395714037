/*
 * Click listener that passes clicks to the unlock fragment's back-button handler.
 */
package cn.torvarex.locksceen;

import android.view.View;

class OnBackClickListener implements View.OnClickListener {
    final unLockProtectFragment fragment;

    OnBackClickListener(unLockProtectFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.onBackButtonClick();
    }
}
