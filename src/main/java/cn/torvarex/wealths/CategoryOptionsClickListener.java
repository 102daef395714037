/*
 * Rebuilds the repayment category options from unitDays and then shows the category chooser.
 * Nothing happens while optionArray is null or empty.
 */
package cn.torvarex.wealths;

import android.view.View;

import org.json.JSONArray;

class CategoryOptionsClickListener implements View.OnClickListener {
    final CreateWealthCommonFragment fragment;

    CategoryOptionsClickListener(CreateWealthCommonFragment create_wealth_common_fragment) {
        this.fragment = create_wealth_common_fragment;
    }

    @Override
    public void onClick(View paramView) {
        try {
            if ((this.fragment.optionArray != null) && (this.fragment.optionArray.length() > 0)) {
                // Unit 1 leaves only the option with id "3", and any other unit restores all four
                // options, ids 1 to 4. The new list replaces the shared optionArray, so later
                // readers such as CategoryChangeListener see it.
                if (this.fragment.unitDays == 1) {
                    this.fragment.optionArray = new JSONArray("[{\"category\":\"到期还本付息\",\"id\":\"3\"}]");
                } else {
                    this.fragment.optionArray = new JSONArray("[{\"category\":\"每月付息,到期还本\",\"id\":\"1\"},{\"category\":\"等额本息还款\",\"id\":\"2\"},{\"category\":\"到期还本付息\",\"id\":\"3\"},{\"category\":\"等额本金还款\",\"id\":\"4\"}]");
                }
                this.fragment.showCategoryDialog("选择类型", this.fragment.optionArray);
            }
        } catch (Exception localException) {
            localException.printStackTrace();
        }
    }
}
