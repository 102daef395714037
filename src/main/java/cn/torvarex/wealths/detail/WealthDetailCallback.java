/*
 * Adds nothing to ResponseCallback beyond keeping a reference to the detail fragment, so all
 * response handling comes from the base class.
 */
package cn.torvarex.wealths.detail;

import android.content.Context;

import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class WealthDetailCallback extends ResponseCallback<JSONObject> {
    final WealthDetailFragment fragment;

    WealthDetailCallback(WealthDetailFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

}
