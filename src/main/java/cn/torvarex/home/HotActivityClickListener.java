/*
 * Opens the web page of one activity item when its view is clicked, with a fixed page title.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.util.UrlBuilder;

import org.json.JSONObject;

class HotActivityClickListener implements View.OnClickListener {
    /**
     * The item's JSON object, captured when the listener is built. Its "url" field is read at
     * click time, and optString gives an empty string if the field is absent.
     */
    private final JSONObject activityItem;
    final SocreStoreFragment owner;

    HotActivityClickListener(SocreStoreFragment fragment, JSONObject jSONObject) {
        this.owner = fragment;
        this.activityItem = jSONObject;
    }

    @Override
    public void onClick(View v) {
        Navigator.openWebPage(this.owner, UrlBuilder.buildUrl(this.activityItem.optString("url")), "\u70ed\u95e8\u6d3b\u52a8");
    }
}
