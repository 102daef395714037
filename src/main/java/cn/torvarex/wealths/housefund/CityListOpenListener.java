/*
 * Handles taps on the auto row of HouseFundCategoryFragment by opening HouseFundCityListFragment
 * with no arguments.
 */
package cn.torvarex.wealths.housefund;

import android.view.View;

import cn.torvarex.framework.Navigator;

class CityListOpenListener implements View.OnClickListener {

	final HouseFundCategoryFragment fragment;

	CityListOpenListener(HouseFundCategoryFragment f) {
		fragment = f;
	}

	@Override
	public void onClick(View view) {
		Navigator.open(fragment, HouseFundCityListFragment.class, null);
	}

}
