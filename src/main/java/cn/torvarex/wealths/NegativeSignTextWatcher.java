/*
 * Makes the money input negative: the first character typed into an empty field gets a leading
 * minus, and a lone minus left behind is cleared.
 */
package cn.torvarex.wealths;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The text watcher for adding negative sign in front of the money input
 */
class NegativeSignTextWatcher implements TextWatcher {
    final CreateCustomCreaditCardFragment fragment;
    /**
     * Text length before the latest edit, -1 until the first edit.
     */
    int lastLength;

    NegativeSignTextWatcher(CreateCustomCreaditCardFragment createCustomCreaditCardFragment) {
        this.fragment = createCustomCreaditCardFragment;
        this.lastLength = -1;
    }

    @Override
    public void afterTextChanged(Editable s) {
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        this.lastLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Example: typing 5 into an empty field gives lastLength 0 and length 1, so the text
        // becomes "-5" with the cursor after the 5. The nested call from setText sees lastLength 1
        // and does nothing.
        if (this.lastLength == 0 && s.length() == 1) {
            this.fragment.moneyInput.setText("-" + s);
            this.fragment.moneyInput.setSelection(2);
        }else if(s.length() == 1 && s.toString().equals("-")){
            // Deleting the digit from "-5" leaves "-", which is emptied.
            this.fragment.moneyInput.setText("");
        }
    }
}
