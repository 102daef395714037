/*
 * Text watcher for the verify-code dialog's keyboard field that strips a leading minus as soon as
 * it is typed.
 */
package cn.torvarex.framework;

import android.text.Editable;
import android.text.TextWatcher;

/**
 * The non-negative counterpart of NegativeInputWatcher: a leading "-" is dropped, so "-5" becomes
 * "5".
 */
class DefaultInputWatcher implements TextWatcher {
    final VerifyCodeDialog dialog;
    DefaultInputWatcher(VerifyCodeDialog d) {
        dialog = d;
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count,
            int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before,
            int count) {
        if(s.length() > 0 && s.charAt(0) == '-') {
            CharSequence text = s.subSequence(1, s.length());
            // setText fires this watcher again, so "--5" loses one minus per pass, first to "-5"
            // and then to "5"; the cursor then goes to the end.
            dialog.keyboard.setText(text);
            dialog.keyboard.setSelection(text.length());
        }
    }
}
