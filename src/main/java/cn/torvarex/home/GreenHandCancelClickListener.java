/*
 * Logs a cancel event for ResourceListFragment through the fragment's shared extras map.
 */
package cn.torvarex.home;

import android.view.View;

import cn.torvarex.util.EventLogger;

import java.util.HashMap;

class GreenHandCancelClickListener implements View.OnClickListener {
    final ResourceListFragment fragment;

    GreenHandCancelClickListener(ResourceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        // This listener does not replace the map. It clears it in place and creates one only if
        // none exists, so only the type key is sent.
        if (fragment.extras == null) {
            fragment.extras = new HashMap<String, Object>();
        } else {
            fragment.extras.clear();
        }
        fragment.extras.put("type", "greenhandcancel");
        EventLogger.logEvent(2, "ResourceListFragment", fragment.extras);
    }
}
