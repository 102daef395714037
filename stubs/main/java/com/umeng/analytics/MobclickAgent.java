// Stand-in for the Umeng analytics SDK (com.umeng.analytics); no served version has setAutoLocation. Written from this project's callers.
package com.umeng.analytics;

import android.content.Context;

/**
 * The analytics service is not rebuilt: the calls are accepted and nothing is recorded or sent.
 */
public class MobclickAgent {

    public static void setAutoLocation(boolean enabled) {
    }

    public static void openActivityDurationTrack(boolean enabled) {
    }

    public static void setDebugMode(boolean debug) {
    }

    public static void onPause(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onKillProcess(Context context) {
    }
}
