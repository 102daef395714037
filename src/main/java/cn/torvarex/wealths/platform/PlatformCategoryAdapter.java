/*
 * Turns JSON objects into PlatformCategoryItem rows, creating a new row only when no recycled view
 * is passed in.
 */
package cn.torvarex.wealths.platform;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.torvarex.framework.BaseListAdapter;

import org.json.JSONObject;

/**
 * 平台分类adapter
 */
public class PlatformCategoryAdapter extends BaseListAdapter<JSONObject> {

	public PlatformCategoryAdapter(Context context) {
		super(context);
	}
	
	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = new PlatformCategoryItem(context);
		}
		
		final JSONObject data = items.get(position);
		// A null entry skips setData, so a recycled row keeps the image it last showed.
		if (data != null) {
			((PlatformCategoryItem) convertView).setData(data);

		}

		return convertView;

	}
	
}
