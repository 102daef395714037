/*
 * Reacts to the income details title bar. The left button goes back, the title does nothing, and
 * the right button opens a cancelable confirmation dialog. The dialog's cancel and confirm buttons
 * are handled by ClearDialogCancelListener and ClearDialogConfirmListener, which reach the
 * fragment through this listener.
 */
package cn.torvarex.scene.chart.income;

import cn.torvarex.widget.AlertDialogBuilder;
import cn.torvarex.widget.UMTitleBar;

class IncomeTitleBarListener implements UMTitleBar.TitleBarListener {
    final IncomeDetailsListFragment fragment;

    IncomeTitleBarListener(IncomeDetailsListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        this.fragment.back();
    }

    // Asks for confirmation before clearing the accumulated income and its details
    @Override
    public void onRightClick() {
        // Each click on the right button builds and shows a new dialog.
        new AlertDialogBuilder(this.fragment).builder().setTitle("提示").setMessage("确定要清空[累计收益]及[明细]数据吗").setCancelable(true).setNegativeButton("取消", new ClearDialogCancelListener(this)).setPositiveButton("清空", new ClearDialogConfirmListener(this)).show();
    }

    @Override
    public void onTitleClick() {
    }
}
