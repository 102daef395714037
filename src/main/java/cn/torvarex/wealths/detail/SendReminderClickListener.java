/*
 * Shows a confirmation dialog titled with the borrow record's mobile number. Its message embeds
 * the borrow amount. Confirming hands off to ReminderConfirmClickListener, and cancelling goes to
 * ReminderCancelClickListener.
 */
package cn.torvarex.wealths.detail;

import android.view.View;

import cn.torvarex.modal.KPBorrowWealth;
import cn.torvarex.widget.AlertDialogBuilder;

class SendReminderClickListener implements View.OnClickListener {
    final DetailBorrowWidget widget;

    SendReminderClickListener(DetailBorrowWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        // The amount is joined into the text as is; for example, a money value of 500 puts 500
        // right before the yuan sign.
        new AlertDialogBuilder(widget.getContext())
                .builder().setTitle("短信将发送至：" + widget.borrow.mobile).setMessage("［示例助手］您的朋友通过\"示例助手APP\"生成了一条关于您的借款备忘，金额为" + ((KPBorrowWealth) widget.borrow).money + "元。请及时处理。（自动提醒，无需回复）")
                .setCancelable(true).setNegativeButton("取消", new ReminderCancelClickListener(this)).setPositiveButton("确定", new ReminderConfirmClickListener(this)).show();

    }
}
