/*
 * Click listener that passes every click to the unlock fragment's second-button handler.
 */
package cn.torvarex.locksceen;

import android.view.View;

class OnSecondClickListener implements View.OnClickListener {
    final unLockProtectFragment fragment;

    OnSecondClickListener(unLockProtectFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.onSecondButtonClick();
    }
}
