/*
 * Handles taps on the search result list: it takes the KPStock at the tapped position from the
 * fragment's stockAdapter and hands it to openStock, which ignores null.
 */
package cn.torvarex.wealths.stock;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.modal.KPStock;

class StockAdapterClickListener implements AdapterView.OnItemClickListener {
    final StockListFragment fragment;
    StockAdapterClickListener(StockListFragment fragment){
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The cast relies on the list's adapter holding KPStock items, as StockListAdapter does.
        KPStock item = (KPStock) fragment.stockAdapter.getItem(position);
        fragment.openStock(item);
    }
}
