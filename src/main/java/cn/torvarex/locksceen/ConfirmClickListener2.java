/*
 * A second click listener that also sends every click to the unlock fragment's confirm handler,
 * ignoring the view.
 */
package cn.torvarex.locksceen;

import android.view.View;

class ConfirmClickListener2 implements View.OnClickListener {
    final unLockProtectFragment fragment;

    ConfirmClickListener2(unLockProtectFragment fragment) {
        this.fragment = fragment;
    }

    public void onClick(View v) {
        fragment.onConfirmButtonClick();
    }
}
