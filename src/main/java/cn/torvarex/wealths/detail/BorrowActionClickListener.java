/*
 * Hands each tap on its view to the borrow widget's initInflater and keeps no state besides the
 * widget.
 */
package cn.torvarex.wealths.detail;

import android.view.View;

class BorrowActionClickListener implements View.OnClickListener {
    final DetailBorrowWidget widget;

    BorrowActionClickListener(DetailBorrowWidget widget) {
        this.widget = widget;
    }

    @Override
    public void onClick(View view) {
        widget.initInflater();
    }
}
