/*
 * Handles taps on sub-category rows: it fetches the row's JSON through the adapter's header-offset
 * lookup and, using its "cattype" string, opens either a product page or a nested sub-category
 * page for the same platform.
 */
package cn.torvarex.wealths.platform;

import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.framework.Navigator;

import org.json.JSONObject;

class SubCategoryItemClickListener implements AdapterView.OnItemClickListener {

    // Outer instance
    final PlatformSubCategoryFragment fragment;

    SubCategoryItemClickListener(PlatformSubCategoryFragment fragment) {

        this.fragment = fragment;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {

        // getSubCategory subtracts one for the list header, so a tap on position 0 returns null
        // and does nothing.
        JSONObject data = fragment.adapter.getSubCategory(position);
        if (null != data && null != this) {

            // optString gives a non-null string, so the comparisons below are only against "1" and
            // "2". Any other value, or a missing key, opens nothing.
            String catType = data.optString("cattype");

            // The category type decides which page is opened
            if ("1".equals(catType)) {

                Navigator.openProduct(fragment, data.toString());
            } else if ("2".equals(catType)) {

                Navigator.openSubCategory(fragment, fragment.platformId, data.toString());
            }
        }
    }
}
