/*
 * Handles taps on the 其他公积金 footer of the city list by opening CreateWealthUniteFragment with type
 * 14 and subtype 1. These are the same arguments that the category screen's manual row sends.
 */
package cn.torvarex.wealths.housefund;

import android.os.Bundle;
import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.wealths.CreateWealthUniteFragment;

class OtherFundClickListener implements View.OnClickListener {

    final HouseFundCityListFragment fragment;

    OtherFundClickListener(HouseFundCityListFragment f) {
        fragment = f;
    }

    @Override
    public void onClick(View view) {
        Bundle bundle = new Bundle();
        bundle.putInt("type", 14);
        bundle.putInt("subtype", 1);
        Navigator.open(fragment, CreateWealthUniteFragment.class, bundle);
    }
}
