// Stand-in for the JPush push SDK (cn.jpush.android.api), not rebuilt; only the members this project's code calls.
package cn.jpush.android.api;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import java.nio.charset.Charset;
import java.util.LinkedHashSet;
import java.util.Set;

/**
 * There is no push server: nothing is registered and no notification ever arrives. The intent
 * names and extra keys are the plain strings the push intents carry.
 */
public class JPushInterface {

    public static final String ACTION_NOTIFICATION_RECEIVED = "cn.jpush.android.intent.NOTIFICATION_RECEIVED";
    public static final String ACTION_NOTIFICATION_OPENED = "cn.jpush.android.intent.NOTIFICATION_OPENED";
    public static final String ACTION_RICHPUSH_CALLBACK = "cn.jpush.android.intent.ACTION_RICHPUSH_CALLBACK";

    public static final String EXTRA_ALERT = "cn.jpush.android.ALERT";
    public static final String EXTRA_EXTRA = "cn.jpush.android.EXTRA";
    public static final String EXTRA_NOTIFICATION_ID = "cn.jpush.android.NOTIFICATION_ID";
    public static final String EXTRA_REGISTRATION_ID = "cn.jpush.android.REGISTRATION_ID";

    /** A tag is letters, digits, '_', Chinese characters or @!#$&*+=.| and at most 40 bytes. */
    private static final String TAG_PATTERN = "[0-9A-Za-z_\\u4e00-\\u9fa5@!#$&*+=.|]+";
    private static final int TAG_MAX_BYTES = 40;

    public static void init(Context context) {
    }

    public static void setDebugMode(boolean debug) {
    }

    /** Nothing is delivered anyway, so there is nothing to stop. */
    public static void stopPush(Context context) {
    }

    public static void onResume(Context context) {
    }

    public static void onPause(Context context) {
    }

    public static void reportNotificationOpened(Context context, String msgId) {
    }

    /** Returns the tags of the given set that are valid, in their order. */
    public static Set<String> filterValidTags(Set<String> tags) {
        Set<String> valid = new LinkedHashSet<String>();
        for (String tag : tags) {
            if (tag != null && tag.matches(TAG_PATTERN)
                    && tag.getBytes(Charset.forName("UTF-8")).length <= TAG_MAX_BYTES) {
                valid.add(tag);
            }
        }
        return valid;
    }

    /** With no server to refuse them, the alias and tags are reported set (code 0) on the main looper. */
    public static void setAliasAndTags(Context context, String alias, Set<String> tags, TagAliasCallback callback) {
        // Nothing here checks the alias or the tags, so the callback gets 0 even for tags that
        // filterValidTags would drop. The JPush SDK reports a nonzero error code for invalid tags
        // or alias.
        new Handler(Looper.getMainLooper()).post(new TagAliasResult(callback, 0, alias, tags));
    }
}
