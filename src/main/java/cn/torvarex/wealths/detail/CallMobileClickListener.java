/*
 * Shows a cancelable dialog whose message is the borrow record's mobile number. The dialog has a
 * cancel button and a call button, and this listener is passed as the owner of both button
 * handlers.
 */
package cn.torvarex.wealths.detail;

import android.view.View;

import cn.torvarex.widget.AlertDialogBuilder;

class CallMobileClickListener implements View.OnClickListener {
    final DetailBorrowWidget widget;

    CallMobileClickListener(DetailBorrowWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        new AlertDialogBuilder(widget.getContext())
                .builder()
                .setMessage(widget.borrow.mobile)
                .setCancelable(true)
                .setNegativeButton("取消", new CallCancelClickListener(this))
                .setPositiveButton("呼叫", new CallConfirmClickListener(this)).show();
    }

}
