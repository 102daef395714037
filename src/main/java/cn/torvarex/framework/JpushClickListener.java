/*
 * Click handler for a push alert. It logs a "JpushMsgClickAndroid" event carrying the message
 * title, then opens the target described by the extras and dismisses the activity's
 * pushAlertDialog.
 */
package cn.torvarex.framework;

import android.os.Bundle;
import android.view.View;

import cn.torvarex.util.EventLogger;

import java.util.HashMap;

class JpushClickListener implements View.OnClickListener {
    final BaseFragmentActivity activity;
    private final String title;
    private final Bundle extras;

    JpushClickListener(BaseFragmentActivity baseFragmentActivity, String title, Bundle bundle) {
        this.activity = baseFragmentActivity;
        this.title = title;
        this.extras = bundle;
    }

    @Override
    public void onClick(View v) {
        try {
            HashMap<String, String> map = new HashMap<String, String>();
            map.put("title", title);
            EventLogger.uploadEvent("JpushMsgClickAndroid", map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        activity.openPushTarget(extras);
        activity.pushAlertDialog.dismiss();
    }
}
