/*
 * Title bar handler for the sort screen. The left button goes back, title taps do nothing, and the
 * right button applies the new order. Applying replaces the cached WealthManager items with
 * fragment.wealthList, saves them, and then calls syncWealthOrder.
 */
package cn.torvarex.scene.setting;

import cn.torvarex.cache.CacheFactory;
import cn.torvarex.cache.WealthManager;
import cn.torvarex.framework.UMApp;
import cn.torvarex.widget.UMTitleBar;

class WealthSortTitleListener implements UMTitleBar.TitleBarListener {

    final WealthSortFragment fragment;

    WealthSortTitleListener(WealthSortFragment fragment) {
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
        // 空则不理
        if (fragment.wealthList == null || fragment.wealthList.size() == 0) {
            return;
        }
        // 应用
        WealthManager manager = CacheFactory.getSettings(UMApp.getInstance());
        // Clearing before copying makes the saved list exactly the fragment's current order, with
        // no leftover entries.
        manager.items.clear();
        for (int i = 0; i < fragment.wealthList.size(); i++) {
            manager.items.add(fragment.wealthList.get(i));
        }
        manager.save();
        fragment.syncWealthOrder();
    }

}
