/*
 * When a drag is dropped, ends grid edit mode. If the drag moved an item, it also replaces the
 * WealthManager items with HomeFragment.wealthList in its new order, saves them, uploads unsynced
 * wealths and sets configManager.wealthSortMode to 1.
 */
package cn.torvarex.home;

import cn.torvarex.cache.CacheFactory;
import cn.torvarex.cache.WealthManager;
import cn.torvarex.framework.UMApp;
import cn.torvarex.util.EventLogger;

import com.askerov.dynamicgrid.DynamicGridView;

class GridDropListener implements DynamicGridView.OnDropListener {
    final HomeFragment homeFragment;

    GridDropListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onActionDrop() {
        try {
            this.homeFragment.gridView.stopEditMode();
            // Both the moved flag and a start position different from the last target are
            // required, so a drag that ends where it began saves nothing.
            if (this.homeFragment.pendingRefresh && this.homeFragment.updateCounter != this.homeFragment.lastClickedIndex) {
                // persists the new order after a drag
                WealthManager wm = CacheFactory.getSettings(UMApp.getInstance());
                wm.items.clear();
                for (int i = 0; i < this.homeFragment.wealthList.size(); i++) {
                    wm.items.add(this.homeFragment.wealthList.get(i));
                }
                wm.save();
                this.homeFragment.uploadUnsyncedWealths(this.homeFragment.wealthList);
                this.homeFragment.configManager.wealthSortMode = 1;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
