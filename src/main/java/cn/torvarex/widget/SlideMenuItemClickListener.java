/*
 * The clicked view must be a SlideMenuGridItem, or the cast throws. This listener does not call
 * the menu's listener itself.
 */
package cn.torvarex.widget;

import android.view.View;
import android.widget.AdapterView;

/** 点击菜单的事件回调 */
class SlideMenuItemClickListener implements AdapterView.OnItemClickListener {
    final SlideMenuLeftView menu;

    SlideMenuItemClickListener(SlideMenuLeftView slideMenuLeftView) {
        menu = slideMenuLeftView;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SlideMenuGridItem item = (SlideMenuGridItem)view;
        item.setBadgeHideen();
        //标注选中的菜单
        menu.setSelectedItemHighLight(position);
    }
}
