/*
 * Grid adapter for popular funds on the dynamic-grid base adapter; it keeps its own list of HotKey
 * name and code pairs and draws each one as a PopularGridItem.
 */
package cn.torvarex.wealths.fund;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import com.askerov.dynamicgrid.BaseDynamicGridAdapter;

import java.util.ArrayList;

public class PopularFundAdapter extends BaseDynamicGridAdapter {

    private ArrayList<HotKey> hotKeys;

    public PopularFundAdapter(Context context, int columnCount) {
        super(context, columnCount);
    }

    public HotKey getHotKey(int position)
    {
        // Returns null only when no list has been set; an out-of-range position still throws.
        return hotKeys != null ? hotKeys.get(position) : null;
    }

    public void setHotKeys2(ArrayList<HotKey> hotKeys)
    {
        this.hotKeys = hotKeys;
        // Replacing the list notifies the grid so it redraws with the new count.
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        // An unset list reports zero cells.
        return hotKeys != null ? hotKeys.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return getHotKey(position);
    }

    @Override
    public View getView(int index, View convertView, ViewGroup parent) {
        if (convertView == null) {
            convertView = new PopularGridItem(getContext());
        }

        HotKey hotKey = hotKeys.get(index);
        if (hotKey != null) {
            ((PopularGridItem) convertView).setHotKeys(hotKey);
        }
        return convertView;
    }

    /**
     * Name and code pair copied from a KPFund for display.
     */
    public static class HotKey {
        public String name;
        public String code;
    }

}
