/*
 * Sets the "during" field from the duration dialog. The shown text is duringOptions at the clicked
 * index, and the submitted value is (index + 1) × 12; for example, index 0 gives "12" and index 2
 * gives "36".
 */
package cn.torvarex.wealths;

import android.content.DialogInterface;

class DurationPickListener implements DialogInterface.OnClickListener {
    final CreateWealthCommonFragment fragment;

    DurationPickListener(CreateWealthCommonFragment create_wealth_common_fragment) {
        this.fragment = create_wealth_common_fragment;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        String str2 = "" + (paramInt + 1) * 12;
        this.fragment.findField("during").setUIAndSubmitData(this.fragment.duringOptions[paramInt], true, str2);
    }
}
