/*
 * Opens the multi-line remark dialog with code 1004, prefilled from widget.wealth.desc at click
 * time, as P2PDescClickListener does.
 */
package cn.torvarex.wealths.detail;

import android.text.InputType;
import android.view.View;

class P2PRemarkClickListener implements View.OnClickListener {
    final DetailP2PNewWidget widget;

    P2PRemarkClickListener(DetailP2PNewWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View v) {
        ((WealthDetailFragment) widget.getContext()).showVerifyDialogFull(null, 1004, "备注", widget.wealth.desc, "", InputType.TYPE_CLASS_TEXT | InputType.TYPE_TEXT_FLAG_MULTI_LINE, false);
    }
}
