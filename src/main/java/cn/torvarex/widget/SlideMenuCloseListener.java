/*
 * The -1 notice and the highlight reset both happen only when the menu has a listener. Without
 * one, the click does nothing.
 */
package cn.torvarex.widget;

import android.view.View;

/** 点击后以 -1 通知菜单监听器并清除高亮的事件回调 */
class SlideMenuCloseListener implements View.OnClickListener {
    final SlideMenuLeftView menu;

    SlideMenuCloseListener(SlideMenuLeftView slideMenuLeftView) {
        menu = slideMenuLeftView;
    }

    @Override
    public void onClick(View v) {
        if (menu.listener != null) {
            menu.listener.onMenuSelect(-1);
            //清除之前正在选中的项目
            menu.setSelectedItemHighLight(-1);
        }
    }
}
