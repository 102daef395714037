/*
 * Main-looper handler: whatever thread sends a message, UMApp's listeners hear its what code on
 * the UI thread.
 */
package cn.torvarex.framework;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * The application's main-thread handler: runs posted work, and hands a sent state code (e.g. 915
 * once the user info is saved) to the registered listeners.
 */
class AppHandler extends Handler {
	final UMApp app;

	AppHandler(UMApp app) {
		super(Looper.getMainLooper());
		this.app = app;
	}

	@Override
	public void handleMessage(Message msg) {
		app.notifyListeners(msg.what);
	}
}
