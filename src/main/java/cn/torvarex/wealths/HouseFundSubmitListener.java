/*
 * Submit handler that calls submit only when validateInput passes, so an invalid form sends
 * nothing.
 */
package cn.torvarex.wealths;

import android.view.View;

class HouseFundSubmitListener implements View.OnClickListener {
    final CreateHouseFundFragment fragment;

    HouseFundSubmitListener(CreateHouseFundFragment createHouseFundFragment) {
        fragment = createHouseFundFragment;
    }

    @Override
    public void onClick(View v) {
        if (fragment.validateInput()) {
            fragment.submit();
        }
    }
}
