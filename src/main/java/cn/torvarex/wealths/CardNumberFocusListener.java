/*
 * Clears the card number field's hint while it has focus and restores the last-four-digits prompt
 * when focus leaves, so the prompt shows only on an unfocused field.
 */
package cn.torvarex.wealths;

import android.view.View;

/**
 * The listener for the card number editor foucs change
 */
class CardNumberFocusListener implements View.OnFocusChangeListener {
    final CreateCustomCreaditCardFragment fragment;

    CardNumberFocusListener(CreateCustomCreaditCardFragment createCustomCreaditCardFragment) {
        this.fragment = createCustomCreaditCardFragment;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.cardNumberEdit.setHint(null);
        } else {
            this.fragment.cardNumberEdit.setHint("请输入卡号末四位");
        }
    }
}
