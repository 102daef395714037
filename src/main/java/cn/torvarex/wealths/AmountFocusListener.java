/*
 * Swaps the money input's hint by focus: the hint is cleared while the field has focus and set
 * back to "0" once focus leaves, so the placeholder shows only on an unfocused field.
 */
package cn.torvarex.wealths;

import android.view.View;

/**
 * The listener for the amount editor focus change
 */
class AmountFocusListener implements View.OnFocusChangeListener {
    final CreateCustomCreaditCardFragment fragment;

    AmountFocusListener(CreateCustomCreaditCardFragment createCustomCreaditCardFragment) {
        this.fragment = createCustomCreaditCardFragment;
    }

    public void onFocusChange(View v, boolean hasFocus) {
        if (hasFocus) {
            this.fragment.moneyInput.setHint(null);
        } else {
            this.fragment.moneyInput.setHint("0");
            this.fragment.moneyInput.onDetachedFromWindow();
        }
    }
}
