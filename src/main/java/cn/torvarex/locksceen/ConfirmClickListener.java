/*
 * Click listener that sends every click to the unlock fragment's confirm handler, whichever view
 * was clicked.
 */
package cn.torvarex.locksceen;

import android.view.View;

class ConfirmClickListener implements View.OnClickListener {
    final unLockProtectFragment fragment;

    ConfirmClickListener(unLockProtectFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.onConfirmButtonClick();
    }
}
