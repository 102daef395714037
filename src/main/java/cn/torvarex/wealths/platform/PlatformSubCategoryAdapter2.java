/*
 * Supplies sub-category JSON objects to a list whose first row is a header, so lookups by list
 * position subtract one. getView reuses or creates a PlatformSubCategoryItem and hands it the
 * entry to display.
 */
package cn.torvarex.wealths.platform;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.torvarex.framework.BaseListAdapter;

import org.json.JSONObject;

public class PlatformSubCategoryAdapter2 extends BaseListAdapter<JSONObject> {

    public PlatformSubCategoryAdapter2(Context context) {
        super(context);
    }

    // Positions are offset by one list header
    public JSONObject getSubCategory(int position) {
        // For example, with three items, positions 1 to 3 map to indices 0 to 2, while position 0
        // and position 4 or higher return null.
        return null != items && position - 1>= 0 && position - 1< items.size() ? items.get(position - 1) : null;
    }

    @Override
    public JSONObject getItem(int position) {
        return getSubCategory(position);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View cv = convertView;
        if (cv == null) {
            cv = new PlatformSubCategoryItem(context);
        }

        JSONObject item = items.get(position);
        if (item != null) {
            ((PlatformSubCategoryItem) cv).setSubData(item);
        }

        return cv;
    }
}
