/*
 * On a long press of a list row, unless a pull-to-refresh is running, gives a short vibration,
 * toggles the delete state of the HomeCategoryListItemView wrapped in the row and logs a
 * deletestateon event. It returns true in every case, so the long press is always consumed and no
 * item click follows it.
 */
package cn.torvarex.home;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.util.EventLogger;

import se.emilsjolander.stickylistheaders.WrapperView;

import java.util.HashMap;

class GridLongClickListener implements AdapterView.OnItemLongClickListener {
    final HomeFragment homeFragment;

    GridLongClickListener(HomeFragment homeFragment) {
        this.homeFragment = homeFragment;
    }

    @Override
    public boolean onItemLongClick(AdapterView<?> adapterView, View view, int position, long id) {
        if (!this.homeFragment.ptrFrame.isRefreshStatus()) {
            // The pattern waits 10 ms, then vibrates for 100 ms, and -1 means it does not repeat.
            this.homeFragment.vibrator.vibrate(new long[]{10, 100}, -1);
            HomeCategoryListItemView wealthPanel = (HomeCategoryListItemView) ((WrapperView) view).getItem();
            wealthPanel.setDeleteState(true ^ wealthPanel.getDeleteState());
            if (this.homeFragment.requestParams == null) {
                this.homeFragment.requestParams = new HashMap();
            } else {
                this.homeFragment.requestParams.clear();
            }
            this.homeFragment.requestParams.put("type", "deletestateon");
            EventLogger.logEvent(2, "HomeFragment", this.homeFragment.requestParams);
        }
        return true;
    }
}
