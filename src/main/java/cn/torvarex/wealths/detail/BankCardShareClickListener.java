/*
 * Opens the bank-card share screen for the fragment's current wealth. It passes the label along
 * with the card, bank name, bank identify and wealth identify, all read at click time.
 */
package cn.torvarex.wealths.detail;

import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPBankCardWealth;

class BankCardShareClickListener implements View.OnClickListener {

    private final String label;
    final WealthDetailFragment fragment;

    BankCardShareClickListener(WealthDetailFragment fragment, String label) {
        this.fragment = fragment;
        this.label = label;
    }


    @Override
    public void onClick(View v) {
        // Does nothing until the fragment has a wealth. Once set, it must be a KPBankCardWealth,
        // because every field is read through that cast.
        if (fragment.wealth != null) {
            Navigator.openBankCardShare(
                    fragment,
                    label,
                    ((KPBankCardWealth) fragment.wealth).card,
                    ((KPBankCardWealth) fragment.wealth).bank.name,
                    ((KPBankCardWealth) fragment.wealth).bank.identify,
                    ((KPBankCardWealth) fragment.wealth).identify);
        }
    }
}
