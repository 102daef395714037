/*
 * Handles the cancel button of the clear-data confirmation dialog; its click handler runs no code
 * of its own, and the parent reference is only stored.
 */
package cn.torvarex.scene.chart.income;

import android.view.View;

class ClearDialogCancelListener implements View.OnClickListener {
    final IncomeTitleBarListener parent;

    ClearDialogCancelListener(IncomeTitleBarListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
    }
}
