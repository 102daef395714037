/*
 * Handles a delete request from a grid wealth panel. It clears the panel's delete state, then
 * finds the home fragment through HomeActivity and asks it to delete the captured wealth at the
 * captured position.
 */
package cn.torvarex.home;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.WealthPanel;

class WealthDeleteListener2 implements WealthPanel.DeleteListener {
    final WealthGridAdapter adapter;
    private final int position;
    private final WealthPanel panel;
    private final KPWealth wealth;

    WealthDeleteListener2(WealthGridAdapter adapter, WealthPanel panel, KPWealth wealth, int position) {
        this.adapter = adapter;
        this.panel = panel;
        this.wealth = wealth;
        this.position = position;
    }

    @Override
    public void onDelete() {
        this.panel.setDeleteState(false);
        // The adapter's context must be a HomeActivity. If findHomeFragment returns anything other
        // than a HomeFragment, nothing is deleted.
        BaseFragment fragment = ((HomeActivity) this.adapter.getContext()).findHomeFragment();
        if (fragment instanceof HomeFragment) {
            ((HomeFragment) fragment).deleteWealth(this.wealth, this.position);
        }
    }
}
