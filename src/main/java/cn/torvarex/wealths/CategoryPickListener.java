/*
 * Applies the category picked in a dialog. The entry at the clicked index of the array this
 * listener was built with supplies the shown text ("category") and the submitted value ("id") for
 * the "category" field.
 */
package cn.torvarex.wealths;

import android.content.DialogInterface;

import org.json.JSONArray;
import org.json.JSONObject;

class CategoryPickListener implements DialogInterface.OnClickListener {
    final CreateWealthCommonFragment fragment;
    private final JSONArray array;

    CategoryPickListener(CreateWealthCommonFragment create_wealth_common_fragment, JSONArray paramJSONArray) {
        this.fragment = create_wealth_common_fragment;
        this.array = paramJSONArray;
    }

    @Override
    public void onClick(DialogInterface paramDialogInterface, int paramInt) {
        // A null array makes the click do nothing. An out-of-range index makes getJSONObject
        // throw; the exception is caught and printed, and the field stays as it was.
        if (this.array != null) {
            try {
                JSONObject localJSONObject = this.array.getJSONObject(paramInt);
                if (localJSONObject != null) {
                    String str1 = localJSONObject.optString("id");
                    String str2 = localJSONObject.optString("category");
                    this.fragment.findField("category").setUIAndSubmitData(str2, true, str1);
                }
            } catch (Exception localException) {
                localException.printStackTrace();
            }
        }
    }
}
