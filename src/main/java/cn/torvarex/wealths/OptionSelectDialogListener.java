/*
 * Applies a bank picked from a dialog list: the chosen item becomes both the fragment's bank name
 * and the text of its bank name label.
 */
package cn.torvarex.wealths;

import android.content.DialogInterface;

class OptionSelectDialogListener implements DialogInterface.OnClickListener {
    final CreateCustomCreaditCardFragment fragment;
    private final String[] items;

    OptionSelectDialogListener(CreateCustomCreaditCardFragment createCustomCreaditCardFragment, String[] items) {
        this.fragment = createCustomCreaditCardFragment;
        this.items = items;
    }

    public void onClick(DialogInterface dialog, int which) {
        // which is used as an index into items, so the dialog must show this same array.
        this.fragment.bankName = this.items[which];
        this.fragment.bankNameText.setText(this.items[which]);
    }
}
