/*
 * On click, uploads an event carrying the user's uid, opens the download page with the fragment
 * passed as an Activity, then cancels the fragment's updateDialog.
 */
package cn.torvarex.home;

import android.app.Activity;
import android.view.View;

import cn.torvarex.framework.Navigator;
import cn.torvarex.util.EventLogger;

import java.util.HashMap;

class DownloadDevClickListener implements View.OnClickListener {

    final ResourceListFragment fragment;

    DownloadDevClickListener(ResourceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        HashMap<String, String> params = new HashMap<>();
        params.put("uid", fragment.userState.getUid());
        EventLogger.uploadEvent("goDownloadDevIxvevel", params);
        Navigator.openDownloadPage((Activity) fragment);
        // updateDialog is cancelled without a null check, so it must exist whenever this listener
        // can be clicked.
        fragment.updateDialog.cancel();
    }
}
