/*
 * Opens the product page for a tapped search result, reading the row's JSON through the search
 * fragment's adapter and handing it to the navigator as a string.
 */
package cn.torvarex.wealths.platform;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.Navigator;

import org.json.JSONObject;

class SearchItemClickListener implements AdapterView.OnItemClickListener {

    // Outer instance
    final PlatformSearchFragment fragment;

    SearchItemClickListener(PlatformSearchFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        JSONObject data = (JSONObject) fragment.adapter.getItem(position);
        // When the adapter returns null for the position, the tap is ignored.
        if (data != null) {
            Navigator.openProduct(fragment, data.toString());
        }
    }
}
