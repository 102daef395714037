/*
 * Click handler that builds an ACTION_CALL intent for the mobile number of the borrow held by the
 * owner's widget, then starts it through Navigator.
 */
package cn.torvarex.wealths.detail;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;

/**
 * Call button of the call dialog. It dials the borrower's mobile, as P2PCallClickListener does.
 */
class CallConfirmClickListener implements View.OnClickListener {
    final CallMobileClickListener owner;

    CallConfirmClickListener(CallMobileClickListener owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The widget's context must be a BaseFragmentActivity for both casts; its lock check is
        // turned off before the dialer starts.
        Intent dialIntent = new Intent(Intent.ACTION_CALL, Uri.parse("tel:" + owner.widget.borrow.mobile));
        ((BaseFragmentActivity) owner.widget.getContext()).setLockCheckEnabled(false);
        Navigator.startIntent((BaseFragmentActivity) owner.widget.getContext(), dialIntent);
    }
}
