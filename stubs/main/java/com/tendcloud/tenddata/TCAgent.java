// Stand-in for the TalkingData analytics SDK (com.tendcloud.tenddata), written from this project's callers.
package com.tendcloud.tenddata;

import android.app.Activity;
import android.content.Context;

/**
 * The analytics service is not rebuilt: the calls are accepted and nothing is recorded or sent.
 */
public class TCAgent {

    public static void init(Context context) {
    }

    /** Uncaught exceptions keep the app's own handling; none are reported. */
    public static void setReportUncaughtExceptions(boolean report) {
    }

    public static void onPause(Activity activity) {
    }

    public static void onResume(Activity activity) {
    }
}
