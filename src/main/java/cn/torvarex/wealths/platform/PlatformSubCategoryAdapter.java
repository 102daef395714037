/*
 * Turns JSON objects into PlatformSubCategoryItem rows through setSubData, creating a new row only
 * when no recycled view is passed in.
 */
package cn.torvarex.wealths.platform;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.torvarex.framework.BaseListAdapter;

import org.json.JSONObject;

/**
 * 平台产品adapter
 */
public class PlatformSubCategoryAdapter extends BaseListAdapter<JSONObject> {

	public PlatformSubCategoryAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new PlatformSubCategoryItem(context);
		}
		
		final JSONObject data = items.get(position);
		// A null entry leaves a recycled row showing its previous text.
		if (data != null) {
			((PlatformSubCategoryItem) convertView).setSubData(data);

		}

		return convertView;

	}
	
}
