/*
 * Handles taps on the manual row of HouseFundCategoryFragment by opening CreateWealthUniteFragment
 * with type 14 and subtype 1. OtherFundClickListener sends these same arguments from the city list
 * footer.
 */
package cn.torvarex.wealths.housefund;

import android.os.Bundle;
import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.wealths.CreateWealthUniteFragment;

class CategoryManualClickListener implements View.OnClickListener {

    final HouseFundCategoryFragment fragment;

    CategoryManualClickListener(HouseFundCategoryFragment f) {
        fragment = f;
    };

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 14);
        bundle.putInt("subtype", 1);
        Navigator.open(fragment, CreateWealthUniteFragment.class, bundle);
    }

}
