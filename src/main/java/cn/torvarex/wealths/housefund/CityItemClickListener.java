/*
 * Handles taps on a city row of HouseFundCityListFragment. It reads that row's fund from the
 * fragment's adapter, then opens CreateWealthUniteFragment with the fund's id, management URL,
 * item list JSON, name, assist text and type 14. It sends no subtype, unlike the manual entry
 * path.
 */
package cn.torvarex.wealths.housefund;

import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPHouseFund;
import cn.torvarex.wealths.CreateWealthUniteFragment;

class CityItemClickListener implements AdapterView.OnItemClickListener {

	final HouseFundCityListFragment fragment;

	CityItemClickListener(HouseFundCityListFragment f) {
		fragment = f;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

		KPHouseFund model = (KPHouseFund) fragment.adapter.getItem(position);
		// HouseFundManager.getItemAt returns null for rows past the last section, so a tap on such
		// a row opens nothing.
		if (model == null || this == null) {
			return;
		}

		Bundle bundle = new Bundle();
		bundle.putString("id", model.identify);
		bundle.putString("web", model.managementUrl);
		bundle.putString("itemjson", model.listArray.toString());
		bundle.putString("city", model.name);
		bundle.putString("assist", model.assist);
		bundle.putInt("type", 14);

		Navigator.open(fragment, CreateWealthUniteFragment.class, bundle);
	}

}
