/*
 * Remove callback for the sort list that only logs the index; it leaves fragment.wealthList and
 * the adapter unchanged.
 */
package cn.torvarex.scene.setting;

import android.util.Log;

import com.mobeta.android.dslv.DragSortListView;

class WealthRemoveListener implements DragSortListView.RemoveListener {

    final WealthSortFragment fragment;

    WealthRemoveListener(WealthSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void remove(int which) {
        Log.i("msg", "drop remove : " + which);
    }
}
