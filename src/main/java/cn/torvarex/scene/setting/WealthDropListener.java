/*
 * Drag-and-drop callback for the sort list that moves the dragged wealth entry in
 * fragment.wealthList from index from to index to, then pushes the reordered list into the
 * fragment's adapter.
 */
package cn.torvarex.scene.setting;

import android.util.Log;

import cn.torvarex.modal.KPWealth;

import com.mobeta.android.dslv.DragSortListView;

class WealthDropListener implements DragSortListView.DropListener {

    final WealthSortFragment fragment;

    WealthDropListener(WealthSortFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void drop(int from, int to) {
        Log.i("msg", "drop from : " + from + "to :" + to);
        KPWealth wealth = fragment.wealthList.get(from);
        // Removing first shifts later items left, so to applies to the shortened list; for
        // example, from 0 to 2 on [A,B,C] gives [B,C,A].
        fragment.wealthList.remove(from);
        fragment.wealthList.add(to, wealth);
        // just refresh;
        fragment.adapter.setItems(fragment.wealthList, false);
    }
}
