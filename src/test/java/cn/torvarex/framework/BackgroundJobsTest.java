/*
 * Drives the app's background work through the broadcasts, services and system managers that
 * Android would use, on a HomeActivity built by Robolectric. Each test then checks what the test
 * server received, what AppSettings and the config preferences hold, and which dialogs, toasts or
 * activities followed. The home helper starts every screen test and empties the started-activity
 * queue first, so each later getNextStartedActivity call sees only what the test's own action
 * caused. Background work is awaited by polling, and main-thread work is flushed by idling the
 * main looper.
 */
package cn.torvarex.framework;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.app.DownloadManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowConnectivityManager;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowNetworkInfo;
import org.robolectric.shadows.ShadowToast;

import java.util.Map;

import cn.ixvevel.app.assistant.R;
import cn.ixvevel.app.assistant.a.LogWorker;
import cn.jpush.android.api.JPushInterface;
import cn.torvarex.home.HomeActivity;
import cn.torvarex.home.MyWebFragment;
import cn.torvarex.locksceen.unLockProtectFragment;
import cn.torvarex.util.EventLogger;

/**
 * The jobs that run in the background of the screens: push, the count log, connectivity, the screen
 * lock, the app update and the start-up reports, each started as Android starts it.
 */
@RunWith(RobolectricTestRunner.class)
public class BackgroundJobsTest {

	/**
	 * Returns true at the first upload to the path whose event matches exactly and whose log text
	 * contains the fragment. Returns false when nothing matches or nothing was recorded.
	 */
	private static boolean logged(String path, String event, String text) {
		for (Map<String, String> log : TestUMApp.server.received(path)) {
			if (event.equals(log.get("event")) && log.get("log").contains(text)) {
				return true;
			}
		}
		return false;
	}

	private static void idle() {
		// Runs every task already queued on the main looper, so receivers and posted UI work
		// finish before the next assertion.
		shadowOf(Looper.getMainLooper()).idle();
	}

	/** The home screen, shown and resumed, with the screens its start opened already taken. */
	private static ActivityController<HomeActivity> home() {
		ActivityController<HomeActivity> home = Robolectric.buildActivity(HomeActivity.class).setup();
		idle();
		// Pops each intent the start-up queued until none is left, so assertions only see intents
		// that the test itself causes.
		while (shadowOf(home.get()).getNextStartedActivity() != null) {
		}
		return home;
	}

	@Test
	public void receivedPushIsLoggedAndShownOnTheVisibleScreen() throws Exception {
		HomeActivity home = home().get();
		// The dialog broadcast of another app shows nothing.
		Dialog shown = ShadowDialog.getLatestDialog();
		home.sendBroadcast(new Intent("JpushDialog").putExtra(JPushInterface.EXTRA_ALERT, "其他应用"));
		idle();
		// Comparing identity with the dialog captured beforehand proves that no new dialog was
		// created, even if one was already showing.
		assertSame(shown, ShadowDialog.getLatestDialog());

		String url = TestUMApp.server.h5Base() + "/due.html";
		// The alert text is both logged and shown. The extra is a JSON object whose scheme is a
		// page under the test server's h5 base.
		Intent push = new Intent(JPushInterface.ACTION_NOTIFICATION_RECEIVED);
		push.putExtra(JPushInterface.EXTRA_ALERT, "您的定期存款今日到期");
		push.putExtra(JPushInterface.EXTRA_EXTRA, "{\"scheme\":\"" + url + "\"}");
		home.sendBroadcast(push);
		// Waits on the log upload instead of the looper, because the dialog is only checked once
		// the receiver has handled the push.
		TestUMApp.waitFor(() -> logged("log/actionio", "JpushMsgReceiveAndroid", "您的定期存款今日到期"));

		PushAlertDialog dialog = (PushAlertDialog) ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("您的定期存款今日到期", ((TextView) dialog.findViewById(R.id.frag_jpush_changelog)).getText().toString());
		// Confirming starts MyWebFragment as an activity, with the push's scheme passed unchanged
		// in its url extra.
		dialog.getConfirmButton().performClick();
		Intent page = shadowOf(home).getNextStartedActivity();
		assertEquals(MyWebFragment.class.getName(), page.getComponent().getClassName());
		assertEquals(url, page.getStringExtra("url"));
	}

	@Test
	public void openedPushOpensItsSchemeOverTheScreenElseHome() throws Exception {
		HomeActivity home = home().get();
		String url = TestUMApp.server.h5Base() + "/news.html";
		Intent opened = new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED);
		opened.putExtra(JPushInterface.EXTRA_EXTRA, "{\"scheme\":\"" + url + "\"}");
		home.sendBroadcast(opened);
		idle();
		// The scheme's screen on top of the current one.
		assertEquals(url, shadowOf(home).getNextStartedActivity().getStringExtra("url"));
		// Started intents come back in the order they were started, so the scheme's page is
		// expected first and HomeActivity second.
		assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());

		// With an empty extra there is no scheme, so only HomeActivity starts, and the null check
		// proves nothing else was started.
		home.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_EXTRA, "{}"));
		idle();
		assertEquals(HomeActivity.class.getName(), shadowOf(home).getNextStartedActivity().getComponent().getClassName());
		assertNull(shadowOf(home).getNextStartedActivity());
	}

	@Test
	public void countLogIsUploadedByTheCountServiceAndCleared() throws Exception {
		home();
		UMApp app = UMApp.getInstance();
		app.startCountService();
		// Robolectric only queues the service intent, so the test builds CountService from that
		// intent and runs its start command itself.
		Intent started = shadowOf(app).getNextStartedService();
		CountService service = Robolectric.buildService(CountService.class, started).create().startCommand(0, 1).get();
		// HomeActivity's onResume logged event 2 with its name.
		while (!logged("log/actionio", "android", "#HomeActivity")) {
			Thread.sleep(20);
		}
		// Logged while the upload runs: it stays for the next upload.
		EventLogger.logEvent(2, "LateScreen");
		TestUMApp.waitFor(() -> shadowOf(service).isStoppedBySelf());
		// The log keeps only what was written after the upload read it: "#LateScreen" stays and
		// "#HomeActivity" is gone. The clear therefore removes just the uploaded part.
		String left = LogWorker.getInstance().readLog();
		assertTrue(left.contains("#LateScreen"));
		assertFalse(left.contains("#HomeActivity"));
	}

	@Test
	public void networkDropClearsTheFlagAndTellsTheUser() throws Exception {
		HomeActivity home = home().get();
		ShadowConnectivityManager net = shadowOf((ConnectivityManager) home.getSystemService(Context.CONNECTIVITY_SERVICE));
		// Both mobile and Wi-Fi are marked disconnected, so no network of either type is connected
		// when the broadcast arrives.
		net.setNetworkInfo(ConnectivityManager.TYPE_MOBILE, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_MOBILE, 0, true, NetworkInfo.State.DISCONNECTED));
		net.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.DISCONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.DISCONNECTED));
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertFalse(AppSettings.getInstance(home).isEnabled);
		assertEquals("网络连接不可用，请检查网络设置", ShadowToast.getTextOfLatestToast());

		// Only Wi-Fi comes back while mobile stays disconnected, which shows that one connected
		// network is enough to set the flag again.
		net.setNetworkInfo(ConnectivityManager.TYPE_WIFI, ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
				ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));
		home.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
		idle();
		assertTrue(AppSettings.getInstance(home).isEnabled);
	}

	@Test
	public void screenOnShowsTheUnlockScreenOnlyWhenAPatternIsSet() throws Exception {
		ActivityController<HomeActivity> controller = home();
		HomeActivity home = controller.get();
		// The screen goes off (the visible screen pauses) and on again.
		controller.pause();
		home.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
		home.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
		idle();
		// With needLockScreen still false, turning the screen on starts nothing.
		assertNull(shadowOf(home).getNextStartedActivity());

		// As SetLockPasswordFragment leaves it once a pattern is saved.
		AppSettings.getInstance(home).needLockScreen = true;
		// The flag is reset in finally, so a failed assertion does not leave it set for code that
		// reads AppSettings later.
		try {
			home.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
			idle();
			Intent lock = shadowOf(home).getNextStartedActivity();
			assertEquals(unLockProtectFragment.class.getName(), lock.getComponent().getClassName());
			// The default here is true, so this passes only when the intent carries autoSetLock
			// explicitly set to false.
			assertFalse(lock.getBooleanExtra("autoSetLock", true));
		} finally {
			AppSettings.getInstance(home).needLockScreen = false;
		}
	}

	@Test
	public void newerVersionIsOfferedDownloadedAndInstalled() throws Exception {
		HomeActivity home = home().get();
		SharedPreferences config = home.getSharedPreferences("config", Context.MODE_PRIVATE);
		// The "appversion" key appears once the start-up version check has stored its result,
		// which the update row relies on.
		TestUMApp.waitFor(() -> config.contains("appversion"));
		((ViewGroup) home.findViewById(R.id.hometabcontainer)).getChildAt(2).performClick();
		idle();
		home.findViewById(R.id.frag_more_update).performClick();

		ProgressDialog dialog = (ProgressDialog) ShadowDialog.getLatestDialog();
		assertEquals("1. 新增房贷记账\n2. 修复已知问题", ((TextView) dialog.findViewById(R.id.frag_versionup_changelog)).getText().toString());
		dialog.findViewById(R.id.frag_versionup_update).performClick();
		DownloadManager downloads = (DownloadManager) home.getSystemService(Context.DOWNLOAD_SERVICE);
		// The download manager's requests are numbered from zero in the order they were enqueued,
		// so the last request has id count minus one; one request gives id 0.
		long id = shadowOf(downloads).getRequestCount() - 1;
		assertEquals(TestUMApp.server.h5Base() + "/download/1.1kopak.apk",
				shadowOf(shadowOf(downloads).getRequest(id)).getUri().toString());

		// The completion broadcast carries that id, and the app answers with an install intent for
		// the downloaded file.
		home.sendBroadcast(new Intent(DownloadManager.ACTION_DOWNLOAD_COMPLETE).putExtra(DownloadManager.EXTRA_DOWNLOAD_ID, id));
		idle();
		Intent install = shadowOf(home).getNextStartedActivity();
		assertEquals("application/vnd.android.package-archive", install.getType());
		assertTrue(install.getData().getPath().endsWith("/1.1kopak.apk"));
	}

	@Test
	public void startReportsTheDeviceVersionAndGuestAndHomeGetsTheRates() throws Exception {
		UMApp app = UMApp.getInstance();
		SharedPreferences config = app.getSharedPreferences("config", Context.MODE_PRIVATE);
		// No screen is opened yet, so the device report, the version check and the guest
		// registration must all come from the app's start alone. The first wait also requires the
		// activedevice flag to be 1.
		TestUMApp.waitFor(() -> config.getInt("activedevice", -1) == 1 && config.contains("appversion")
				&& AppSettings.getInstance(app).getUid() != null);
		assertFalse(TestUMApp.server.received("log/activedevice").isEmpty());
		assertFalse(TestUMApp.server.received("versionupdo").isEmpty());
		assertFalse(TestUMApp.server.received("guestreg").isEmpty());

		// Opening home is what fills stringCache, so it stays empty or null until this point.
		home();
		TestUMApp.waitFor(() -> AppSettings.getInstance(app).stringCache != null);
		assertFalse(AppSettings.getInstance(app).stringCache.isEmpty());
	}
}
