/*
 * Opens the fragment's full input dialog under code 1011 with the remark title. The dialog is
 * prefilled with the borrow record's desc and takes multi-line text.
 */
package cn.torvarex.wealths.detail;

import android.text.InputType;
import android.view.View;

class EditBorrowRemarkClickListener implements View.OnClickListener {
    final DetailBorrowWidget widget;

    EditBorrowRemarkClickListener(DetailBorrowWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        ((WealthDetailFragment) widget.getContext()).showVerifyDialogFull(null, 1011, "备注", widget.borrow.desc, "", InputType.TYPE_TEXT_FLAG_MULTI_LINE | InputType.TYPE_CLASS_TEXT, false);

    }
}
