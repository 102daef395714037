/*
 * Binds search-result JSON objects to list rows, reusing a recycled row view when one is passed in
 * and otherwise creating a new PlatfromSearchItemView.
 */
package cn.torvarex.wealths.platform;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.torvarex.framework.BaseListAdapter;

import org.json.JSONObject;

public class PlatformSearchAdapter extends BaseListAdapter<JSONObject> {

	public PlatformSearchAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cv = convertView;
		if (cv == null) {
			cv = new PlatfromSearchItemView(context);
		}

		JSONObject item = items.get(position);
		// A null entry leaves the reused row showing whatever it was last bound to.
		if (item != null) {
			((PlatfromSearchItemView) cv).setSearchItem(item);
		}

		return cv;
	}
}
