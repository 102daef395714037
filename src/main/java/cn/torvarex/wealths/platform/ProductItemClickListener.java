/*
 * Opens the product page for a tapped row in the product list fragment, reading the row's JSON
 * through the fragment's adapter and passing it to the navigator as a string.
 */
package cn.torvarex.wealths.platform;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.Navigator;

import org.json.JSONObject;

class ProductItemClickListener implements AdapterView.OnItemClickListener {

    // Outer instance
    final PlatformProductListFragment fragment;

    ProductItemClickListener(PlatformProductListFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // When the adapter returns null for this position, the tap opens nothing.
        JSONObject data = (JSONObject) fragment.adapter.getItem(position);
        if (data != null) {
            Navigator.openProduct(fragment, data.toString());
        }
    }
}
