/*
 * Records the unit chosen in a wealth item widget as unitDays. For wealthType 13 with unit 1, it
 * also preselects the category from the third entry of optionArray.
 */
package cn.torvarex.wealths;

import cn.torvarex.widget.CreateWealthItemWidget;

import org.json.JSONObject;

class CategoryChangeListener implements CreateWealthItemWidget.DateSelectListener {
    final CreateWealthCommonFragment fragment;

    CategoryChangeListener(CreateWealthCommonFragment create_wealth_common_fragment) {
        this.fragment = create_wealth_common_fragment;
    }

    @Override
    public void onDateSelected(int paramInt) {
        this.fragment.unitDays = paramInt;
        if ((paramInt == 1) && (fragment.wealthType == 13)) {
            WealthItemInput localWealthItemInput = this.fragment.findField("category");
            if (this.fragment.optionArray != null) {
                // With the four-entry list built by CategoryOptionsClickListener, index 2 is the
                // entry with id "3". With a shorter list, optJSONObject returns null and the
                // category stays unchanged.
                JSONObject localObject = this.fragment.optionArray.optJSONObject(2);
                if (localObject != null) {
                    localWealthItemInput.setUIAndSubmitData(localObject.optString("category"), true, localObject.optString("id"));
                }
            }
        }
    }
}
