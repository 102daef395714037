/*
 * A click handler that shows the "选择类型" category chooser with the fragment's optionArray, using
 * whatever that array holds at the moment of the click.
 */
package cn.torvarex.wealths;

import android.view.View;

class CategoryDialogClickListener implements View.OnClickListener {
    final CreateWealthCommonFragment fragment;

    CategoryDialogClickListener(CreateWealthCommonFragment create_wealth_common_fragment) {
        this.fragment = create_wealth_common_fragment;
    }

    @Override
    public void onClick(View paramView) {
        this.fragment.showCategoryDialog("选择类型", this.fragment.optionArray);
    }
}
