/*
 * Applies a bank picked from a list dialog on the fixed-deposit screen. It stores the bank's id,
 * shows the picked name, reloads the rate and copies it into the rate field.
 */
package cn.torvarex.wealths;

import android.content.DialogInterface;
import android.text.TextUtils;

import org.json.JSONObject;

class FixedDepositOptionListener implements DialogInterface.OnClickListener {
    final CreateFixedDepositFragment fragment;
    private final String[] palettes;

    FixedDepositOptionListener(CreateFixedDepositFragment createFixedDepositFragment, String[] strings) {
        fragment = createFixedDepositFragment;
        palettes = strings;
    }

    @Override
    public void onClick(DialogInterface arg0, int pos) {

        // pos indexes both banks and palettes, so the two must be in the same order. A null entry
        // keeps the previous bankId.
        JSONObject bank = (JSONObject) fragment.banks.get(pos);
        if (bank != null) {
            fragment.bankId = bank.optString("id");
        }
        fragment.bankText.setText(palettes[pos]);
        fragment.loadRate();
        // The rate field changes only when rate is non-empty after loadRate returns.
        if (!TextUtils.isEmpty(fragment.rate)) {
            fragment.rateEdit.setText(fragment.rate);
        }
    }
}
