/*
 * Binds KPStock items from the inherited items list to StockListItemView rows, creating a new row
 * view only when no recycled one is supplied.
 */
package cn.torvarex.wealths.stock;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;

import cn.torvarex.framework.BaseListAdapter;
import cn.torvarex.modal.KPStock;

public class StockListAdapter extends BaseListAdapter<KPStock> {

    public StockListAdapter(Context context) {
        super(context);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {


        View itemView = null;
        if (convertView == null) {
            itemView = new StockListItemView(context);
        } else {
            // The cast below relies on every row this adapter hands out being a StockListItemView.
            // A null item leaves a recycled row showing its previous stock.
            itemView = convertView;
        }

        KPStock item = items.get(position);
        if (item != null) {
            ((StockListItemView) itemView).setStock(item);
        }
        return itemView;
    }
}
