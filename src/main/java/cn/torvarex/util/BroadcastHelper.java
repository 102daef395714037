/*
 * Wraps LocalBroadcastManager in an eagerly created singleton for in-process broadcasts. init must
 * succeed first. Until it does, every register, send and unregister call only logs an error. Sends
 * go through the optional Handler as a BroadcastRunnable, or straight to the manager when there is
 * no Handler. Each registered receiver is remembered so unregisterAllReceivers can detach them all
 * in one pass.
 */
package cn.torvarex.util;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;
import android.support.v4.content.LocalBroadcastManager;
import android.util.Log;

import java.util.ArrayList;
import java.util.List;

/**
 * BroadcastHelper帮助发送/接收本地的广播
 */
public class BroadcastHelper {

	private static BroadcastHelper instance = new BroadcastHelper();
	/**
	 * Package-private so BroadcastRunnable can send through the same manager when the Handler runs
	 * it. It is null until init succeeds.
	 */
	LocalBroadcastManager localBroadcastManager;

	/**
	 * A receiver is appended on every successful registration with no duplicate check, so
	 * registering it twice lists it twice.
	 */
	private List<BroadcastReceiver> receivers = new ArrayList<>();
    private Handler handler;

    public static BroadcastHelper getInstance() {
		return instance;
	}

    /**
     * 注册一个Broadcast receiver到注册集合中
     */
	public void registerReceiver(BroadcastReceiver receiver, String action) {
		if (receiver == null || action == null
				|| localBroadcastManager == null)
			Log.e("broadcast--",
					"registerReceiver | param is null or mLocalBroadcast is null");
		else {
			// Each call builds one filter with a single action. A receiver that needs several
			// actions is registered once per action, and each registration adds a list entry.
			IntentFilter filter = new IntentFilter();
			filter.addAction(action);
			localBroadcastManager.registerReceiver(receiver, filter);

			receivers.add(receiver);
		}
	}

    /**
     * 发送一个广播
     */
	public void sendBroadcast(Intent intent) {
		sendBroadcastDelayed(intent, 0);
	}


    /**
     * 在delayMillis毫秒之后再发送一个广播
     */
	public void sendBroadcastDelayed(final Intent intent, long delayMillis) {
		if (localBroadcastManager == null) {
			Log.e("broadcast--", "broadcast | mLocalBroadcast is null");
		} else {
            // The delay applies only on the Handler path. Without a Handler, delayMillis is
            // ignored and the broadcast goes out at once on the caller's thread.
            if (handler != null) {
                handler.postDelayed(new BroadcastRunnable(this, intent), delayMillis);
            } else {
                localBroadcastManager.sendBroadcast(intent);
                Log.d("broadcast--", "broadcast | sendBroadcast finished");
            }
		}
	}

    /**
     * 初始化过程
     */
	public boolean init(Context context, Handler handler) {
		Log.d("broadcast--", "init | Enter");
		if (context == null) {
			Log.e("broadcast--", "init | context is null");
		} else {

            // A null handler keeps any Handler from an earlier init rather than clearing it.
            if (handler != null)
                this.handler = handler;

			localBroadcastManager = LocalBroadcastManager.getInstance(context);

			if (localBroadcastManager == null) {
				Log.e("broadcast--", "init | mLocalBroadcast is null");
			} else {
				Log.d("broadcast--", "init | Leave");
				return true;
			}
		}

		return false;
	}

    /**
     * 解除所有注册的接收器
     */
	public void unregisterAllReceivers() {
		if (localBroadcastManager != null) {
			for (BroadcastReceiver current : receivers) {
				localBroadcastManager.unregisterReceiver(current);
			}
			receivers.clear();
		}else{
			Log.e("broadcast--", "unregisterAllReceiver | mLocalBroadcast is null");
		}
	}
}
