/*
 * Thin wrapper over the SharedPreferences file named by getInstance's userName; each call builds a
 * new wrapper with no caching. Writes use commit, so they complete synchronously before returning.
 */
package cn.torvarex.framework;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Wrapper around one preferences file, the one named in getInstance.
 */
public class PrefsStore {

    private SharedPreferences prefs = null;

    private PrefsStore(Context context) {
    }

    /**
     * Returns a fresh object on each call; wrappers made with the same name read and write the
     * same underlying file.
     */
    public static PrefsStore getInstance(Context context, String userName) {
        PrefsStore instance = new PrefsStore(context);
        instance.prefs = context.getSharedPreferences(userName, Context.MODE_PRIVATE);
        return (instance);
    }

    /**
     * Returns defaultValue when the key is absent, and null only if prefs is unset.
     */
    public String getString(String key, String defaultValue) {
        String retVal = null;
        if (prefs != null) {
            retVal = prefs.getString(key, defaultValue);
        }
        return retVal;
    }

    public void putBoolean(String key, boolean value) {
        if (prefs != null) {
            SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
            if (prefsPrivateEditor != null) {
                prefsPrivateEditor.putBoolean(key, value);
                prefsPrivateEditor.commit();
            }
        }
    }

    public void putString(String key, String value) {
        if (prefs != null) {
            SharedPreferences.Editor prefsPrivateEditor = prefs.edit();
            if (prefsPrivateEditor != null) {
                prefsPrivateEditor.putString(key, value);
                prefsPrivateEditor.commit();
            }
        }
    }

    /**
     * Returns false rather than defaultValue when prefs is unset.
     */
    public boolean getBoolean(String key, boolean defaultValue) {
        if (prefs != null)
            return (prefs.getBoolean(key, defaultValue));
        else
            return (false);

    }


}
