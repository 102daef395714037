/*
 * Supplies a fixed list of side-menu entries to an AdapterView. Each entry is a JSONObject holding
 * an icon resource, a label and an id, and is drawn as a SlideMenuGridItem that is highlighted
 * when its position equals selectedIndex. Until loadMenuItems runs, getCount is 0 and nothing
 * shows. setSelectedIndex only stores the index, so the highlight moves on the next getView pass,
 * for example after notifyDataSetChanged.
 */
package cn.torvarex.widget;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import cn.ixvevel.app.assistant.R;

import java.util.ArrayList;

import org.json.JSONException;
import org.json.JSONObject;

/** 侧边栏的侧边栏滑动栏的数据适配器 */
public class SlideMenuAdapter extends BaseAdapter {
    private Context context;
    private ArrayList<JSONObject> items;

    /**
     * Position to highlight. -1, or any value outside the list, highlights no row.
     */
    private int selectedIndex = 0;//设置列表选择中的下标

    public SlideMenuAdapter(Context context) {
        this.context = context;
    }

    public void loadMenuItems() {
        JSONObject item1 = new JSONObject();
        JSONObject item2 = new JSONObject();
        JSONObject item3 = new JSONObject();
        JSONObject item4 = new JSONObject();
        JSONObject item5 = new JSONObject();
        JSONObject item6 = new JSONObject();

        try {
            item1.put("icon", R.drawable.icon_menu_home_selector);
            item1.put("menu", "首页");
            item1.put("id", "0");

            item2.put("icon", R.drawable.icon_menu_rank_selector);
            item2.put("menu", "什么值得投");
            item2.put("id", "1");

            item3.put("icon", R.drawable.icon_menu_news_selector);
            item3.put("menu", "每日财讯");
            item3.put("id", "2");

            item4.put("icon", R.drawable.icon_menu_chart_selector);
            item4.put("menu", "资产透视");
            item4.put("id", "3");

            //按显示顺序添加
            items = new ArrayList<>();
            // The order of adding sets each entry's position, and so what selectedIndex refers to.
            // The string ids "0" to "3" match those positions.
            items.add(item1);
            items.add(item2);
            items.add(item3);
            items.add(item4);
            // Each call builds a new list that replaces the old one rather than appending to it,
            // and then redraws the rows.
            notifyDataSetChanged();
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    /** 设置高亮的菜单选项 */
    public void setSelectedIndex(int index) {
        this.selectedIndex = index;
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public Object getItem(int position) {
        // A null list gives null. Otherwise an out-of-range position throws from ArrayList.
        return items == null ? null : items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Every row reports id 0, so row ids carry no information.
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        SlideMenuGridItem menuItem;
        if (convertView == null) {
            menuItem = new SlideMenuGridItem(context);
            // The view is its own tag, so a recycled convertView is cast straight back to the
            // SlideMenuGridItem.
            menuItem.setTag(menuItem);
            convertView = menuItem;
        } else {
            menuItem = (SlideMenuGridItem)convertView.getTag();
        }

        // getView is only called while getCount is above 0, so items is non-null here.
        JSONObject item = items.get(position);
        if (item != null) {
            menuItem.setMenuItem(item);
            // Example: with selectedIndex 2, only the third row is selected. Every other row is
            // explicitly deselected, because a recycled view may still show an old highlight.
            if (position == selectedIndex) {
                menuItem.setMenuSelect(position, true);
            } else {
                menuItem.setMenuSelect(position, false);
            }
        }

        return convertView;
    }
}
