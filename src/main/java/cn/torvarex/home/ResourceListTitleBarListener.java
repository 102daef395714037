/*
 * Routes title bar taps. Left acts as the back key, right logs an event and opens
 * GlobalSearchFragment, and title taps do nothing.
 */
package cn.torvarex.home;

import cn.torvarex.framework.Navigator;
import cn.torvarex.util.EventLogger;
import cn.torvarex.widget.UMTitleBar;

class ResourceListTitleBarListener implements UMTitleBar.TitleBarListener {
    final ResourceListFragment fragment;

    ResourceListTitleBarListener(ResourceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onLeftClick() {
        fragment.onBackPressed();
    }

    @Override
    public void onRightClick() {
        // The event is uploaded with null parameters before the search page is opened.
        EventLogger.uploadEvent("viewGlobalSearchPage", null);
        Navigator.openPage(fragment, GlobalSearchFragment.class, null);
    }

    @Override
    public void onTitleClick() {

    }
}
