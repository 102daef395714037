/*
 * Logs the outcome of setting the push alias and tags under a tag built from MyReceiver: result
 * code 0 is logged as success and any other code as fail.
 */
package cn.torvarex.framework;

import android.util.Log;

import cn.jpush.android.api.TagAliasCallback;

import java.util.Set;

class AliasTagCallback implements TagAliasCallback {
	final UMApp app;

	AliasTagCallback(UMApp app) {
		this.app = app;
	}

	@Override
    public void gotResult(int code, String alias, Set<String> tags) {
        String logs;
        switch (code) {
        case 0:
            logs = "success";
            break;
        default:
            logs = "fail";
        }
        String tag = "MyReceiver";
        Log.i("[" + tag + "]--setAlia --- setTag", tag + logs);
    }
}
