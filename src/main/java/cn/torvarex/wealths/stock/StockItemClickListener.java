/*
 * Handles taps in the popular-stocks grid. The grid position is used directly as an index into the
 * fragment's stocks list, so the grid must keep that list's order, as the hot keys built in
 * onHandleMessage do.
 */
package cn.torvarex.wealths.stock;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.modal.KPStock;

class StockItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final StockListFragment fragment;

    StockItemClickListener(StockListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        KPStock stock = fragment.stocks.get(position);
        fragment.openStock(stock);
    }
}
