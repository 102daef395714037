/*
 * Adapter for the wealth sort list that keeps its own copy of the KPWealth entries and draws each
 * one in a WealthSortListItem. setItems replaces or appends to that copy and then refreshes the
 * list, while getView reuses a recycled row through its tag.
 */
package cn.torvarex.scene.setting;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.torvarex.modal.KPWealth;

import java.util.ArrayList;

/**
 * 净资产排序adapy
 */
public class WealthSortAdapter extends BaseAdapter {

    private Context context = null;
    /**
     * Null until the first setItems call; getCount and getItem treat null as an empty list.
     */
    private ArrayList<KPWealth> items;

    public WealthSortAdapter(Context context) {
        this.context = context;
    }

    public void setItems(ArrayList<KPWealth> items, boolean append) {
        if (this.items == null) {
            this.items = new ArrayList<>();
        }
        if (!append) {
            this.items.clear();
        }
        if (items != null) {
            // Entries are copied one at a time, so later changes to the caller's list reach the
            // adapter only when setItems is called again.
            for (int i = 0; i < items.size(); i++) {
                this.items.add(items.get(i));
            }
        }
        // 刷新
        this.notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items != null ? items.size() : 0;
    }

    @Override
    public Object getItem(int position) {
        return items != null ? items.get(position) : null;
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so ids cannot tell rows apart.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {

        WealthSortListItem wealthListItem;
        if (convertView == null) {
            wealthListItem = new WealthSortListItem(context);
            // The row stores itself as its own tag, so the else branch gets the same object back
            // from a recycled view.
            wealthListItem.setTag(wealthListItem);
            convertView = wealthListItem;
        } else {
            wealthListItem = (WealthSortListItem) convertView.getTag();
        }
        KPWealth wealth = items.get(position);
        // A null entry leaves a recycled row showing whatever data it last held.
        if (wealth != null) {
            wealthListItem.setData(wealth);
        }
        return convertView;
    }
}
