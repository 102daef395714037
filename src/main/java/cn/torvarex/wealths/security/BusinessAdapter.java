/*
 * Feeds a list view from a BusinessIndexAdapter that interleaves section headers with business
 * items. Item rows show the business name, header rows show the section letter on a tinted
 * background, and header rows are disabled. Until setIndexData is called the count is 0, so no
 * rows are built.
 */
package cn.torvarex.wealths.security;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.wealths.housefund.IndexSection;

public class BusinessAdapter extends BaseAdapter {

	private Context context;
	private BusinessIndexAdapter indexData;

	public BusinessAdapter(Context context) {
		this.context = context;
	}

	public void setIndexData(BusinessIndexAdapter data) {
		// The adapter keeps the index object itself, so later changes to the index need another
		// notifyDataSetChanged to show up.
		this.indexData = data;
		this.notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// The count includes one header row per section. For example, sections of 3 and 2 items
		// give 3+1 + 2+1 = 7 rows.
		return null != indexData ? indexData.getTotalCount5() : 0;
	}

	@Override
	public Object getItem(int position) {
		return null != indexData ? indexData.getItemAt(position) : null;
	}

	@Override
	public long getItemId(int position) {
		return 0;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cv = convertView;
		if (cv == null) {
			cv = new BusinessItemView(context);
		}
		// Each position yields either a BusinessItem or an IndexSection. A recycled row may have
		// been either kind, so each view setter switches the row's visible part.
		Object obj = indexData.getItemAt(position);

		// Item
		if (obj instanceof BusinessItem) {
			BusinessItem item = (BusinessItem) obj;
			if (item != null) {
				((BusinessItemView) cv).setBusinessTitle(item.name);
			}

		}
		// Section header
		else if (obj instanceof IndexSection) {
			IndexSection item = (IndexSection) obj;
			((BusinessItemView) cv).setIndexPath(item);
			((BusinessItemView) cv).setBackgroundColor(context.getResources().getColor(
					R.color.title_gap));

		}
		return cv;
	}

	@Override
	public boolean isEnabled(int position) {

		// Header positions return false, so list taps and selection skip them. With no index data,
		// every position is disabled.
		return indexData != null && !(indexData.getItemAt(position) instanceof IndexSection);
	}
}
