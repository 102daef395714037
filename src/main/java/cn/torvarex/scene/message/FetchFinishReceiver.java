/*
 * Reloads the message list from the cache when the fetch-finished broadcast arrives.
 * MessageCenterFragment.initData registers it for that action.
 */
package cn.torvarex.scene.message;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

class FetchFinishReceiver extends BroadcastReceiver {
    final MessageCenterFragment fragment;

    FetchFinishReceiver(MessageCenterFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        // The action is checked again, so an intent with any other action, or a null intent, is
        // ignored.
        if (intent != null && "com.fetch.msg.finish".equals(intent.getAction())) {
            fragment.loadMessages();
        }
    }
}
