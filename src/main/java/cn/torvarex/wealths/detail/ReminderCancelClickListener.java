/*
 * Acts as the cancel button handler of the reminder dialog from SendReminderClickListener, and its
 * click handler is empty.
 */
package cn.torvarex.wealths.detail;

import android.view.View;

class ReminderCancelClickListener implements View.OnClickListener {
    final SendReminderClickListener owner;

    ReminderCancelClickListener(SendReminderClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }

}
