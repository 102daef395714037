/*
 * Opens the wealth detail screen for a tapped due-event row, but only after WealthManager confirms
 * the event refers to an existing wealth record.
 */
package cn.torvarex.scene.datelist;

import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;

import cn.torvarex.cache.WealthManager;
import cn.torvarex.framework.Navigator;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPWealth;

class DueCalendarItemClickListener implements android.widget.AdapterView.OnItemClickListener {
    final DueCalendarFragment fragment;

    DueCalendarItemClickListener(DueCalendarFragment dueCalendarFragment) {
        fragment = dueCalendarFragment;
    }

    @Override
    public void onItemClick(AdapterView adapterview, View view, int i, long l) {
        if (fragment.events != null && fragment.events.size() > 0) {
            // The list position indexes fragment.events directly, so that list must hold the same
            // rows in the same order as the adapter, headers included.
            DueCalendarFragment.DueEvent dueevent = (DueCalendarFragment.DueEvent) fragment.events.get(i);
            // Rows without a usable reference, meaning type -1 or an empty id, are ignored.
            if (dueevent != null && dueevent.type != -1 && !TextUtils.isEmpty(dueevent.id)) {
                KPWealth kpwealth = WealthManager.getInstance(UMApp.getInstance()).findWealth(dueevent.id, dueevent.type);
                if (kpwealth == null) {
                    Log.e("---msg--", (new StringBuilder()).append("\u8d44\u4ea7\u5f02\u5e38").append(dueevent.id).toString());
                } else if (kpwealth.toJson() != null) {
                    Navigator.openWealthDetail(fragment, dueevent.type, dueevent.id);
                }
            }
        }
    }
}
