/*
 * Acts as the cancel button handler of the call dialog built by CallMobileClickListener, and its
 * click handler is empty.
 */
package cn.torvarex.wealths.detail;

import android.view.View;

class CallCancelClickListener implements View.OnClickListener {
    final CallMobileClickListener owner;

    CallCancelClickListener(CallMobileClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

    }

}
