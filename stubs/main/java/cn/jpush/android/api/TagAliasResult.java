// Stand-in for the JPush push SDK (cn.jpush.android.api), not rebuilt: hands a tag/alias result to its callback.
package cn.jpush.android.api;

import java.util.Set;

class TagAliasResult implements Runnable {

    private final TagAliasCallback callback;
    private final int code;
    private final String alias;
    private final Set<String> tags;

    TagAliasResult(TagAliasCallback callback, int code, String alias, Set<String> tags) {
        this.callback = callback;
        this.code = code;
        this.alias = alias;
        this.tags = tags;
    }

    @Override
    public void run() {
        callback.gotResult(code, alias, tags);
    }
}
