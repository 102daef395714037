/*
 * Broadcast receiver that reacts to connectivity broadcasts by setting the shared AppSettings
 * isEnabled flag. The flag is true when either the mobile or the Wi-Fi network reports connected.
 * Otherwise it is false and a toast tells the user the network is unavailable and to check the
 * settings. Any exception is caught and printed so none leaves onReceive.
 */
package cn.torvarex.framework;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

public class ConnectionChangeReceiver extends BroadcastReceiver {
    @Override
    public void onReceive(Context context, Intent intent) {
        try {
            if (intent != null && intent.getAction() == ConnectivityManager.CONNECTIVITY_ACTION) {
                ConnectivityManager connectMgr = (ConnectivityManager) context
                        .getSystemService(Context.CONNECTIVITY_SERVICE);
                NetworkInfo mobNetInfo = connectMgr
                        .getNetworkInfo(ConnectivityManager.TYPE_MOBILE);
                NetworkInfo wifiNetInfo = connectMgr
                        .getNetworkInfo(ConnectivityManager.TYPE_WIFI);
                // A null NetworkInfo counts as not connected for that network only.
                if ((mobNetInfo != null && mobNetInfo.isConnected()) || (wifiNetInfo != null && wifiNetInfo.isConnected())) {
                    // One connected network is enough. For example, Wi-Fi connected and mobile
                    // down still gives true.
                    AppSettings.getInstance(context).isEnabled = true;
                } else {
                    UMApp.getInstance().showToast(
                            "网络连接不可用，请检查网络设置");
                    AppSettings.getInstance(context).isEnabled = false;
                }
            }
        } catch (Exception e) {
            // Failures only print a stack trace, so the flag keeps its previous value.
            e.printStackTrace();
        }

    }
}
