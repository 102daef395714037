/*
 * Delete callback bound to one wealth row. It first closes the row's delete state, then asks the
 * HomeActivity behind the adapter's context for its home fragment. If that fragment is a
 * HomeFragment, it deletes this wealth at the captured position; otherwise nothing is deleted. The
 * adapter's context must be a HomeActivity, or the cast fails.
 */
package cn.torvarex.home;

import cn.torvarex.framework.BaseFragment;
import cn.torvarex.modal.KPWealth;
import cn.torvarex.widget.WealthPanel;

class WealthDeleteListener implements WealthPanel.DeleteListener {
    final WealthListAdapter adapter;
    private final HomeCategoryListItemView itemView;
    private final KPWealth wealth;
    private final int position;

    WealthDeleteListener(WealthListAdapter adapter, HomeCategoryListItemView itemView, KPWealth wealth, int position) {
        this.adapter = adapter;
        this.itemView = itemView;
        this.wealth = wealth;
        this.position = position;
    }

    @Override
    public void onDelete() {
        itemView.setDeleteState(false);
        BaseFragment currentFragment = ((HomeActivity) adapter.context).findHomeFragment();
        if (currentFragment instanceof HomeFragment) {
            ((HomeFragment) currentFragment).deleteWealth(wealth, position);
        }
    }
}
