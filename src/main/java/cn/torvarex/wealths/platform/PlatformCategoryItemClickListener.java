/*
 * Opens the tapped platform by passing its JSON object, serialised to a string, to
 * Navigator.openPlatform.
 */
package cn.torvarex.wealths.platform;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.Navigator;

import org.json.JSONObject;

class PlatformCategoryItemClickListener implements
		AdapterView.OnItemClickListener {
	final PlatformCategoryFragment fragment;

	PlatformCategoryItemClickListener(PlatformCategoryFragment target) {
		this.fragment = target;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position,
			long id) {
		// The position is used directly as the adapter index, and a null object does nothing.
		JSONObject json = (JSONObject) fragment.adapter.getItem(position);

		if (json != null) {
			Navigator.openPlatform(fragment, json.toString());
		}
	}
}
