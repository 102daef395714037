/*
 * Keeps input negative. When the first character is typed into an empty field, the text becomes
 * "-" plus that character with the cursor after it, so "5" turns into "-5". A field left holding
 * only "-" is cleared.
 */
package cn.torvarex.framework;

import android.text.Editable;
import android.text.TextWatcher;

class NegativeInputWatcher implements TextWatcher {
    final VerifyCodeDialog dialog;
    int lastLength;
    NegativeInputWatcher(VerifyCodeDialog d) {
        dialog = d;
        lastLength = -1;
    }
    
    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
        lastLength = s.length();
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
        if(lastLength == 0 && s.length() == 1) {
            dialog.keyboard.setText("-" + s);
            dialog.keyboard.setSelection(2);
        }  else if(s.length() == 1 && s.toString().equals("-")) {
            dialog.keyboard.setText("");
        }
    }
}
