/*
 * Routes the home title bar's three taps. The title opens the add-wealth page, and the right
 * button uploads an event and opens the message center. What the left button does depends on how
 * many wealths are stored.
 */
package cn.torvarex.home;

import cn.torvarex.cache.WealthManager;
import cn.torvarex.framework.BaseFragmentActivity;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.scene.message.MessageCenterFragment;
import cn.torvarex.util.EventLogger;
import cn.torvarex.widget.UMTitleBar;

import java.util.HashMap;

class HomeTitleBarListener implements UMTitleBar.TitleBarListener {
    final HomeFragment homeFragment;

    HomeTitleBarListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onTitleClick() {
        this.homeFragment.openAddWealthPage();
    }

    @Override
    public void onLeftClick() {
        if (this.homeFragment.getActivity() != null) {
            // With zero stored wealths the left button opens SafeFragment, and the sort menu and
            // its event are skipped.
            if (WealthManager.getInstance(UMApp.getInstance()).getCount() == 0) {
                Navigator.openFragment((BaseFragmentActivity) this.homeFragment.getActivity(), SafeFragment.class, null);
                return;
            }
            this.homeFragment.showSortMenu();
            // requestParams is a fragment-wide map that the long-press listeners also fill. It is
            // cleared before each event so that keys from an earlier event are not logged again.
            if (this.homeFragment.requestParams == null) {
                this.homeFragment.requestParams = new HashMap();
            } else {
                this.homeFragment.requestParams.clear();
            }
            this.homeFragment.requestParams.put("type", "dosort");
            EventLogger.logEvent(2, "HomeFragment", this.homeFragment.requestParams);
        }
    }

    @Override
    public void onRightClick() {
        if (this.homeFragment.getActivity() != null) {
            EventLogger.uploadEvent("viewIxvevelMessageListPage", null);
            Navigator.openFragment((BaseFragmentActivity) this.homeFragment.getActivity(), MessageCenterFragment.class, null);
        }
    }
}
