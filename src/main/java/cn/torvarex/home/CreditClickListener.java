/*
 * Forwards each click on its view to handleClick of the CreditActivity it was built with.
 */
package cn.torvarex.home;

import android.view.View;

class CreditClickListener implements View.OnClickListener {
    final CreditActivity activity;

    CreditClickListener(CreditActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.handleClick();
    }
}
