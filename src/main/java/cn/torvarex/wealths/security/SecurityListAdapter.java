/*
 * Adapts KPSecurity entries for a list that starts with one header row. getItem and getSecurity
 * shift positions by one, while getView binds a SecurityListItemView and hides the divider on the
 * final row.
 */
package cn.torvarex.wealths.security;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.torvarex.framework.BaseListAdapter;
import cn.torvarex.modal.KPSecurity;

public class SecurityListAdapter extends BaseListAdapter<KPSecurity> {

	public SecurityListAdapter(Context context) {
		super(context);
	}

	public KPSecurity getSecurity(int position) {
		// For example, with four items, positions 1 to 4 map to indices 0 to 3, while position 0
		// and position 5 return null.
		return null != items && position - 1 >= 0
				&& position - 1 < items.size() ? items.get(position - 1)
				: null;
	}

	@Override
	public KPSecurity getItem(int position) {
		return getSecurity(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cv = convertView;
		if (cv == null) {
			cv = new SecurityListItemView(context);
		}

		KPSecurity item = items.get(position);
		if (item != null) {
			((SecurityListItemView) cv).setSecurity(item);
			
			((SecurityListItemView) cv).setShowLine(position != getCount() -1);
		}

		return cv;
	}
}
