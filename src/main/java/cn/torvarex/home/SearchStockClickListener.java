/*
 * Click handler for a KPStock result row: opens it through Navigator.openStock with the row
 * position, its identify and name, 0 as the fourth argument where the fund listeners pass 1, and
 * the stock's typestrUnit() value.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.modal.KPStock;

class SearchStockClickListener implements View.OnClickListener {
    final GlobalSearchFragment fragment;
    private final int position;
    private final KPStock stock;

    SearchStockClickListener(GlobalSearchFragment fragment, int position, KPStock stock) {
        this.fragment = fragment;
        this.position = position;
        this.stock = stock;
    }

    @Override
    public void onClick(View v) {
        Navigator.openStock(this.fragment, this.position, this.stock.identify, 0, this.stock.name, this.stock.typestrUnit());
    }
}
