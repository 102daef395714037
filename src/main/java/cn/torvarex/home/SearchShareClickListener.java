/*
 * Click handler for a search result row: serializes the row's JSONObject to a string and passes it
 * to Navigator.openShare, so the target receives the full raw result.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.framework.Navigator;

import org.json.JSONObject;

class SearchShareClickListener implements View.OnClickListener {
    final GlobalSearchFragment fragment;
    private final JSONObject object;

    SearchShareClickListener(GlobalSearchFragment fragment, JSONObject object) {
        this.fragment = fragment;
        this.object = object;
    }

    @Override
    public void onClick(View v) {
        Navigator.openShare(this.fragment, this.object.toString());
    }
}
