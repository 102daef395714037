/*
 * A click handler that opens the "选择类型" category chooser over the fragment's current optionArray.
 * It does not use the clicked view.
 */
package cn.torvarex.wealths;

import android.view.View;

class CategoryPickerClickListener implements View.OnClickListener {
    final CreateWealthCommonFragment fragment;

    CategoryPickerClickListener(CreateWealthCommonFragment create_wealth_common_fragment) {
        this.fragment = create_wealth_common_fragment;
    }

    @Override
    public void onClick(View paramView) {
        this.fragment.showCategoryDialog("选择类型", this.fragment.optionArray);
    }
}
