/*
 * Deletes a wealth item from the home screen when clicked, in one of two ways chosen by type. For
 * "JOBBER" it calls configManager.removeTimeCodeGap for the securities account, removes every
 * stored item with that securities account id from both the grid view and the WealthManager store,
 * saves the store and hands off to HomeFragment.removeWealthFromList. Any other type removes only
 * the grid cell at the given position and leaves the store update to HomeFragment.removeWealth.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.cache.WealthManager;
import cn.torvarex.modal.KPWealth;

import com.askerov.dynamicgrid.DynamicGridView;

import java.util.ArrayList;

class DeleteWealthClickListener implements View.OnClickListener {
    final HomeFragment homeFragment;
    private final int position;
    private final WealthManager store;
    private final String type;
    private final KPWealth wealth;

    DeleteWealthClickListener(HomeFragment homeFragment, String type, KPWealth wealth, WealthManager wm, int position) {
        this.homeFragment = homeFragment;
        this.type = type;
        this.wealth = wealth;
        this.store = wm;
        this.position = position;
    }

    @Override
    public void onClick(View v) {
        int i;
        if ("JOBBER".equals(this.type)) {
            int index;
            int i2;
            // removes every wealth that belongs to the same securities account
            ArrayList<KPWealth> list = new ArrayList<>();
            this.homeFragment.configManager.removeTimeCodeGap(this.wealth.getSecuritiesAccountId());
            // A null or empty store skips collection, so the list stays empty and only the save
            // and hand-off run.
            if (this.store.items != null && this.store.items.size() > 0) {
                for (index = 0; index < this.store.items.size(); index++) {
                    KPWealth item = (KPWealth) this.store.items.get(index);
                    if (item != null && this.wealth.getSecuritiesAccountId().equals(item.getSecuritiesAccountId())) {
                        list.add(item);
                    }
                }
            }
            // Matches are gathered first and removed in a second pass, so removals never shift
            // indexes inside the loop that scans store.items. Each removal looks its item up again
            // with indexOf, because earlier removals move the later ones down.
            for (i2 = 0; i2 < list.size(); i2++) {
                i = this.store.items.indexOf(list.get(i2));
                if (i < this.store.items.size() && i >= 0) {
                    // The grid cell is removed only while the pull-to-refresh frame hosts the
                    // DynamicGridView, at the same index as the store entry, so grid and store
                    // stay in step.
                    if (this.homeFragment.ptrFrame.getContentView() instanceof DynamicGridView) {
                        this.homeFragment.gridView.removeItems(i);
                    }
                    this.store.items.remove(i);
                }
            }
            this.store.save();
            this.homeFragment.removeWealthFromList(this.wealth, this.store, this.type);
            return;
        }
        // This path relies on position being the grid cell of the wealth being removed.
        if (this.homeFragment.ptrFrame.getContentView() instanceof DynamicGridView) {
            this.homeFragment.gridView.removeItems(this.position);
        }
        this.homeFragment.removeWealth(this.wealth, this.store);
    }
}
