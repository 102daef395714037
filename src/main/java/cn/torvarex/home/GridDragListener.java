/*
 * Mirrors drag reordering of the home grid into HomeFragment.wealthList and records what
 * GridDropListener reads on drop: updateCounter holds the start position, lastClickedIndex the
 * latest target, and pendingRefresh whether the item actually moved.
 */
package cn.torvarex.home;

import cn.torvarex.modal.KPWealth;

import com.askerov.dynamicgrid.DynamicGridView;

class GridDragListener implements DynamicGridView.OnDragListener {
    final HomeFragment homeFragment;

    GridDragListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public void onDragStarted(int position) {
        this.homeFragment.updateCounter = position;
        this.homeFragment.lastClickedIndex = -1;
    }

    @Override
    public void onDragPositionsChanged(int oldPosition, int newPosition) {
        try {
            this.homeFragment.lastClickedIndex = newPosition;
            if (this.homeFragment.lastClickedIndex == -1) {
                this.homeFragment.pendingRefresh = false;
                return;
            }
            this.homeFragment.pendingRefresh = oldPosition != newPosition;
            // Example: a drag from 2 to 5 removes the item at 2 and inserts it at 5, so the items
            // that were at 3 to 5 each move up one. A move with either index outside wealthList
            // leaves the list unchanged.
            if (this.homeFragment.pendingRefresh && oldPosition >= 0 && oldPosition <= this.homeFragment.wealthList.size() - 1 && newPosition >= 0 && newPosition <= this.homeFragment.wealthList.size() - 1) {
                KPWealth cw = (KPWealth) this.homeFragment.wealthList.get(oldPosition);
                this.homeFragment.wealthList.remove(oldPosition);
                this.homeFragment.wealthList.add(newPosition, cw);
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.homeFragment.pendingRefresh = false;
        }
    }
}
