// Stand-in for the JPush push SDK (cn.jpush.android.api), not rebuilt; only the members this project's code calls.
package cn.jpush.android.api;

import java.util.Set;

/**
 * Told the outcome of setting an alias and tags: code 0 is success.
 */
public interface TagAliasCallback {

    void gotResult(int code, String alias, Set<String> tags);
}
