/*
 * Opens the multi-line remark dialog with code 1004, prefilled from widget.wealth.desc at click
 * time. P2PRemarkClickListener makes the same call.
 */
package cn.torvarex.wealths.detail;

import android.text.InputType;
import android.view.View;

class P2PDescClickListener implements View.OnClickListener {
    final DetailP2PNewWidget widget;

    P2PDescClickListener(DetailP2PNewWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {

        ((WealthDetailFragment) widget.getContext()).showVerifyDialogFull(null, 1004, "备注", widget.wealth.desc, "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, false);

    }
}
