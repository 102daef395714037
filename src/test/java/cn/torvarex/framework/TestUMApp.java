/*
 * Runs the app under Robolectric against a local backend: onCreate starts one BackendServer per
 * JVM, points AppConfig's API, image and h5 addresses at it, gives the device an id, and clears
 * state an earlier test's app left behind before the real UMApp start runs. The static helpers act
 * on the UI as a user would: waitFor runs the main looper until a condition holds, follow builds
 * the Activity another one just started, and openSettings goes from home to the settings page.
 * Each helper runs the main looper itself, so tests call them once an Activity exists.
 */
package cn.torvarex.framework;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.provider.Settings;

import org.robolectric.Robolectric;
import org.robolectric.Shadows;

import java.io.IOException;
import java.util.concurrent.Callable;

import backend.BackendServer;
import cn.torvarex.api.AppConfig;
import cn.torvarex.cache.MessageCache;
import cn.torvarex.cache.WealthManager;
import cn.torvarex.util.BroadcastHelper;

/**
 * The app as the tests and the start run it: before UMApp starts, the backend replacement runs on
 * 127.0.0.1 and AppConfig points at it.
 */
public class TestUMApp extends UMApp {

	/**
	 * Static so every test in the JVM shares one running backend; tests also read it directly,
	 * e.g. to get the verification code sent to a mobile number.
	 */
	public static BackendServer server;

	@Override
	public void onCreate() {
		try {
			// Only the first app creation starts the server and sets apiBase; later creations keep
			// the running server and the address already stored in AppConfig.
			if (server == null) {
				server = new BackendServer();
				AppConfig.apiBase = server.start();
			}
		} catch (IOException e) {
			// Without a backend the tests have nothing to talk to, so the app creation fails at
			// once.
			throw new IllegalStateException(e);
		}
		AppConfig.imageBase = server.imageBase();
		// The h5 page addresses are built from h5Host when AppConfig loads: move them to the backend too.
		String host = AppConfig.h5Host;
		// Only public fields are scanned; a String that begins with h5Host keeps its path and gets
		// the backend's h5 base in front, e.g. h5Host + "/feedback.php" becomes h5Base() +
		// "/feedback.php". h5Host matches itself, so afterwards it holds h5Base() as well.
		for (java.lang.reflect.Field field : AppConfig.class.getFields()) {
			try {
				Object value = field.get(null);
				if (value instanceof String && ((String) value).startsWith(host)) {
					field.set(null, server.h5Base() + ((String) value).substring(host.length()));
				}
			} catch (IllegalAccessException e) {
				throw new IllegalStateException(e);
			}
		}
		// A device has an id; Robolectric's settings start without one.
		Settings.Secure.putString(getContentResolver(), Settings.Secure.ANDROID_ID, "9774d56d682e549c");
		// Each test is a new process: no settings, messages, wealths or local receivers of an earlier test's app.
		BroadcastHelper.getInstance().unregisterAllReceivers();
		// These are cleared before super.onCreate, so the start does not find objects an earlier
		// test's app left in these static fields.
		AppSettings.instance = null;
		MessageCache.instance = null;
		WealthManager.instance = null;
		super.onCreate();
	}

	/** Robolectric ends every test with onTerminate; the app's own exit would end the test run. */
	@Override
	public void onTerminate() {
	}

	/** Runs the main looper until the condition holds (network replies arrive on other threads). */
	public static void waitFor(Callable<Boolean> condition) throws Exception {
		// Ten seconds of wall-clock time; past that the test fails instead of hanging.
		long end = System.currentTimeMillis() + 10000;
		// Queued main-thread work runs before the first check, so a condition that already holds
		// returns without sleeping.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		while (!condition.call()) {
			if (System.currentTimeMillis() > end) {
				throw new AssertionError("timed out");
			}
			// The 20 ms sleep gives background network threads time to post their replies; the
			// idle that follows runs them on the main thread.
			Thread.sleep(20);
			Shadows.shadowOf(Looper.getMainLooper()).idle();
		}
	}

	/** Opens the screen that the given one started, as Android would (the next started Activity). */
	@SuppressWarnings("unchecked")
	public static <T extends Activity> T follow(Activity from) throws Exception {
		// getNextStartedActivity takes the recorded intent off the list, so a second call for the
		// same start returns the next one or null.
		Intent next = Shadows.shadowOf(from).getNextStartedActivity();
		if (next == null) {
			throw new AssertionError(from.getClass().getSimpleName() + " started no screen");
		}
		// The class is read from the intent's component. The same intent is passed to
		// buildActivity, so the new screen gets its extras.
		Class<T> cls = (Class<T>) Class.forName(next.getComponent().getClassName());
		T activity = Robolectric.buildActivity(cls, next).setup().get();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return activity;
	}

	/** Home, tab "更多", "设置": the settings page inside home. */
	public static cn.torvarex.home.HomeActivity openSettings(cn.torvarex.home.HomeActivity home) {
		// Child 2 is the third tab. An idle follows every click so the fragment change finishes
		// before the next findViewById.
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		((android.view.ViewGroup) home.findViewById(cn.ixvevel.app.assistant.R.id.hometabcontainer)).getChildAt(2).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		home.findViewById(cn.ixvevel.app.assistant.R.id.frag_more_setting).performClick();
		Shadows.shadowOf(Looper.getMainLooper()).idle();
		return home;
	}
}
