/*
 * Routes the due calendar title bar: the left button calls back(), the right button switches view
 * mode, and taps on the title do nothing.
 */
package cn.torvarex.scene.datelist;

import cn.torvarex.widget.UMTitleBar;

class DueTitleBarListener implements UMTitleBar.TitleBarListener {
    final DueCalendarFragment fragment;

    DueTitleBarListener(DueCalendarFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
    	fragment.back();
    }

    @Override
    public void onTitleClick() {

    }

    @Override
    public void onRightClick() {
        fragment.toggleViewMode();
    }
}
