/*
 * Caps the fixed deposit money field: once the text is longer than ten characters and its value is
 * over one billion, it is cut back to its first ten characters and the cursor is kept in range.
 */
package cn.torvarex.wealths;

import android.text.Editable;
import android.text.Selection;
import android.text.TextWatcher;

/**
 * The listener carried out to change the length of the amount edit text
 */
class AmountLengthTextWatcher implements TextWatcher {
    final CreateFixedDepositFragment fragment;

    AmountLengthTextWatcher(CreateFixedDepositFragment createFixedDepositFragment) {
        this.fragment = createFixedDepositFragment;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        int length = 10;
        Editable editable = this.fragment.moneyEdit.getText();
        int len = editable.length();
        // The float is parsed only past ten characters, because of short-circuit evaluation.
        // Example: "12345678901" has 11 characters and a value of about 1.23E10, so it becomes
        // "1234567890".
        if (len > length && Float.parseFloat(editable.toString()) > 1.0E9f){
            int selEndIndex = Selection.getSelectionEnd(editable);
            String str = editable.toString();
            // setText fires this watcher again, but the new ten-character text fails the length
            // test, so the second pass does nothing.
            this.fragment.moneyEdit.setText(str.substring(0, length));
            editable = this.fragment.moneyEdit.getText();
            // The old cursor end is clamped to the shorter text, so an end of 11 becomes 10.
            Selection.setSelection(editable, selEndIndex > editable.length() ? editable.length() : selEndIndex);
        }
    }
}
