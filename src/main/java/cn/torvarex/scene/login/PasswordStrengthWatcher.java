/*
 * Rates a password as it is typed on the reset screen and shows the rating under the field. Each
 * change sets 0/1 flags at indexes 0 to 3 of the fragment's slots, sums all slots, and maps the
 * sum to a weak, medium or strong label with its own colour; the rating row stays hidden below six
 * characters.
 */
package cn.torvarex.scene.login;

import android.graphics.Color;
import android.text.Editable;
import android.text.Selection;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;

import cn.torvarex.framework.UMApp;

/**
 * Rates the password as it is typed. Per-class flags in fragment.slots are recomputed from the whole text.
 */
class PasswordStrengthWatcher implements TextWatcher {
    final ResetPasswordFragment fragment;

    PasswordStrengthWatcher(ResetPasswordFragment resetPasswordFragment) {
        this.fragment = resetPasswordFragment;
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {
    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // Any exception is swallowed, leaving label and flags as they were at that point.
        try {
            // Visibility is set apart from the rating, so text of one to five characters is still
            // rated while hidden.
            if (TextUtils.isEmpty(s) || s.length() < 6) {
                fragment.validateLayout.setVisibility(View.INVISIBLE);
            } else {
                fragment.validateLayout.setVisibility(View.VISIBLE);
            }
            if (!TextUtils.isEmpty(s)) {
                // The last character is checked for a space; the flags are rebuilt from the whole
                // text on every change.
                char ch = s.charAt(s.length() - 1);
                if (ch == ' ') {
                    UMApp.getInstance().showToast("不能输入空格");
                    // setText re-enters this watcher with the shortened text, which recomputes
                    // slots before this call sums them; the caret is then moved to the end.
                    fragment.passwordEdit.setText(s.subSequence(0, s.length() - 1));
                    Selection.setSelection(fragment.passwordEdit.getText(), fragment.passwordEdit.getText().length());
                } else {
                    // slots mark the character classes in the text: symbol, upper case, lower case, digit
                    for (int i = 0; i < fragment.slots.length; i++) {
                        fragment.slots[i] = 0;
                    }
                    for (int i = 0; i < s.length(); i++) {
                        char c = s.charAt(i);
                        // Symbols are the ASCII ranges ! to /, : to @ and [ to `; characters such
                        // as { or non-ASCII letters set no flag.
                        if ((c <= '/' && c >= '!') || ((c <= '@' && c >= ':') || (c <= '`' && c >= '['))) {
                            fragment.slots[0] = 1;
                        }
                        if (c <= 'Z' && c >= 'A') {
                            fragment.slots[1] = 1;
                        }
                        if (c <= 'z' && c >= 'a') {
                            fragment.slots[2] = 1;
                        }
                        if (c <= '9' && c >= '0') {
                            fragment.slots[3] = 1;
                        }
                    }
                }
                int statu = 0;
                for (int slot : fragment.slots) {
                    statu += slot;
                }
                // For example, "abc123" sets lower case and digit, sum 2, the medium label; adding
                // "A!" makes 4, the strong label.
                switch (statu) {
                    case 0:
                    case 1:
                        fragment.validateText.setText("弱");
                        fragment.validateText.setTextColor(Color.parseColor("#de7676"));
                        return;
                    case 2:
                    case 3:
                        fragment.validateText.setText("中");
                        fragment.validateText.setTextColor(Color.parseColor("#dc965d"));
                        return;
                    case 4:
                        fragment.validateText.setText("强");
                        fragment.validateText.setTextColor(Color.parseColor("#9abe54"));
                        return;
                    // A sum above 4 leaves the label unchanged.
                    default:
                        return;
                }
            }
            // Reached only for empty text: all flags are reset and the label is left as it was.
            int statu = 0;
            while (true) {
                if (statu < fragment.slots.length) {
                    fragment.slots[statu] = 0;
                    statu++;
                } else {
                    return;
                }
            }
        } catch (Exception e) {
        }
    }

    @Override
    public void afterTextChanged(Editable s) {
    }
}
