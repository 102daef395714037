/*
 * Opens the detail screen for a tapped liquidity row. The row's JSON comes from the adapter's
 * header-aware getItemAt, and its "id" and "type" find the cached wealth product. Navigation
 * happens only when the header was not tapped, the product exists and its toJson is non-null.
 */
package cn.torvarex.scene.chart.flex;

import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.cache.WealthManager;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPWealth;

import org.json.JSONObject;

class ItemClickListener implements AdapterView.OnItemClickListener {

    final WealthFlexFragment fragment;

    ItemClickListener(WealthFlexFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, 
    		long id) {
        JSONObject json = fragment.adapter.getItemAt(position);
        if (json == null) {
            return;
        }
        String itemId = json.optString("id");
        // A missing type reads as 0 and is passed both to the lookup and to navigation.
        int itemType = json.optInt("type", 0);
        KPWealth product = WealthManager.getInstance(UMApp
                .getInstance()).findWealth(itemId, itemType);
        if (product == null) {
            Log.e("---msg--", "资产异常" + itemId);
            return;
        }
        JSONObject dataJSON = product.toJson();
        if (dataJSON == null) {
            return;
        }
        Navigator.openWealthDetail(fragment, itemType, itemId);
    }
}
