package cn.torvarex.cache;

import android.content.Context;

/**
 * getMessageCache re-points the shared cache at the current user's uid on every call.
 */
public class CacheFactory {

    /**
     * 获取WealthManager
     *
     * @param context Context
     * @return WealthManager
     */
    public static WealthManager getSettings(Context context) {
        return WealthManager.getInstance(context);
    }

    /**
     * 获取MessageCache
     *
     * @param context Context
     * @return MessageCache
     */
    public static MessageCache getMessageCache(Context context) {
        return MessageCache.getInstance(context);
    }
}
