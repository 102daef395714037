/*
 * When the reminder dialog's confirm button is tapped, calls requestBorrowDetail on the borrow
 * widget reached through the owning SendReminderClickListener.
 */
package cn.torvarex.wealths.detail;

import android.view.View;

class ReminderConfirmClickListener implements View.OnClickListener {
    final SendReminderClickListener owner;

    ReminderConfirmClickListener(SendReminderClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.widget.requestBorrowDetail();
    }
}
