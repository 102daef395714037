/*
 * Handles the confirm button of the clear-data dialog by calling loadMore on the details list
 * fragment, reached through the title bar listener that built the dialog.
 */
package cn.torvarex.scene.chart.income;

import android.view.View;

class ClearDialogConfirmListener implements View.OnClickListener {
    final IncomeTitleBarListener parent;

    ClearDialogConfirmListener(IncomeTitleBarListener parent) {
        this.parent = parent;
    }

    @Override
    public void onClick(View view) {
        this.parent.fragment.loadMore();
    }
}
