/*
 * Fills the field named by key with the rate picked in a choice dialog. The "rate" string of the
 * clicked entry is used as both the shown text and the submitted value.
 */
package cn.torvarex.wealths;

import android.content.DialogInterface;
import android.text.TextUtils;

import java.util.ArrayList;

import org.json.JSONObject;

class RatePickListener implements DialogInterface.OnClickListener {
    final CreateWealthCommonFragment fragment;

    private final ArrayList items;
    private final String key;

    RatePickListener(CreateWealthCommonFragment create_wealth_common_fragment, ArrayList paramArrayList, String paramString) {
        this.fragment = create_wealth_common_fragment;
        this.items = paramArrayList;
        this.key = paramString;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        try {
            // Only wealthType 16 is handled, and an empty rate is skipped. A bad index, or an
            // entry that is not a JSONObject, throws and is caught.
            if (this.fragment.wealthType == 16) {
                String str = ((JSONObject) this.items.get(paramInt)).optString("rate");
                if (!TextUtils.isEmpty(str)) {
                    this.fragment.findField(this.key).setUIAndSubmitData(str, true, str);
                }
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
