/*
 * Holds the item it reloads and calls only its refreshCode on each tap.
 */
package cn.torvarex.widget;

import android.view.View;

/**
 * A tap on the code image asks for a new code.
 */
class HouseFundCodeClickListener implements View.OnClickListener {
	final HouseFundEditItem item;

	HouseFundCodeClickListener(HouseFundEditItem item) {
		this.item = item;
	}

	@Override
	public void onClick(View v) {
		item.refreshCode();
	}
}
