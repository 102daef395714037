/*
 * Receiver for JPush broadcasts. For a received notification it logs the id, uploads a receive
 * event with the alert title, and forwards bundles with extra data as a local "JpushDialog"
 * broadcast. For an opened notification it uploads a click event, reports the opening to JPush,
 * then navigates. Without extra data it opens HomeActivity. With extra data it reads a "scheme"
 * field and either stacks a scheme intent above the current activity or opens HomeActivity with
 * the bundle. Each stage has its own catch, so a failed event upload does not stop navigation, and
 * a navigation failure falls back to a plain HomeActivity.
 */
package cn.torvarex.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.util.EventLogger;

import java.util.HashMap;

import org.json.JSONObject;

/**
 * 自定义接收器
 */
public class JPushReceiver extends BroadcastReceiver {

    /**
     * NEW_TASK is needed because a receiver's context is not an activity. CLEAR_TOP brings an
     * existing HomeActivity forward and closes the activities above it.
     */
    private void openHomeActivity(Context context, Bundle bundle) {
        Intent i = new Intent(context, HomeActivity.class);
        if (bundle != null) {
            i.putExtras(bundle);
        }
        i.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP
                | Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(i);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            // If the intent has no extras, bundle is null and the first bundle call throws; the
            // outer catch absorbs that.
            Bundle bundle = intent.getExtras();
            if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
                    .getAction())) {
                Log.d("JPush",
                        "[MyReceiver] 接收到推送下来的通知的ID: "
                                + bundle.getInt(JPushInterface.EXTRA_NOTIFICATION_ID));
                String extra = bundle
                        .getString(JPushInterface.EXTRA_EXTRA);
                try {
                    // The event upload has its own try, so a failure here does not skip the
                    // forwarding below.
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("title",
                            bundle.getString(JPushInterface.EXTRA_ALERT));
                    EventLogger.uploadEvent("JpushMsgReceiveAndroid", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // Only a non-empty extra other than "{}" is forwarded, with the whole bundle, as a
                // local "JpushDialog" broadcast.
                if (!TextUtils.isEmpty(extra) && !"{}".equals(extra)) {
                    Intent i = new Intent("JpushDialog");
                    i.putExtras(bundle);
                    LocalBroadcastManager.getInstance(context).sendBroadcast(i);
                }
            } else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
                    .getAction())) {
                Log.d("JPush", "[MyReceiver] 用户点击打开了通知");
                try {
                    HashMap<String, String> params = new HashMap<String, String>();
                    params.put("title",
                            bundle.getString(JPushInterface.EXTRA_ALERT));
                    EventLogger.uploadEvent("JpushMsgClickAndroid", params);
                } catch (Exception e) {
                    e.printStackTrace();
                }

                try {
                    // When the bundle has no registration id, an empty string is reported.
                    JPushInterface.reportNotificationOpened(context,
                            bundle.getString(JPushInterface.EXTRA_REGISTRATION_ID, ""));
                    String extra = bundle
                            .getString(JPushInterface.EXTRA_EXTRA);

                    // This uses the same empty-or-"{}" test as the received branch; such
                    // notifications open the home screen without extras.
                    if (TextUtils.isEmpty(extra) || "{}".equals(extra)) {
                        openHomeActivity(context, null);
                    } else {
                        // Malformed JSON throws here and ends in the fallback below. optString
                        // gives an empty string when "scheme" is missing.
                        JSONObject jsonObject = new JSONObject(extra);
                        final String scheme = jsonObject
                                .optString("scheme");
                        if (context.getApplicationContext() instanceof UMApp
                                && UMApp.getInstance().getCurrentActivity() != null) {

                            Intent i1 = new Intent(context, UMApp.getInstance()
                                    .getCurrentActivity().getClass());
                            i1.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP
                                    | Intent.FLAG_ACTIVITY_NEW_TASK);
                            Intent i2 = Navigator.buildIntent(UMApp.getInstance()
                                    .getCurrentActivity(), scheme);
                            // The intents are stacked in array order, so i2 ends on top. i1
                            // reopens the current activity's class, and SINGLE_TOP reuses that
                            // activity when it is already on top.
                            context.startActivities(new Intent[]{i1, i2});
                        } else {
                            openHomeActivity(context, bundle);
                        }
                    }
                } catch (Exception e1) {
                    e1.printStackTrace();
                    // Any failure in reporting or navigation still opens HomeActivity, without the
                    // bundle.
                    openHomeActivity(context, null);
                }

            } else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
                    .getAction())) {
                Log.d("JPush",
                        "[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
                                + bundle.getString(JPushInterface.EXTRA_EXTRA));
            } else {

                Log.d("JPush", "[MyReceiver] Unhandled intent - "
                        + intent.getAction());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }


}
