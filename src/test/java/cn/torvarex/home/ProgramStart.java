/*
 * Runs the app from its launcher intent through the first-launch guide to home and each home tab,
 * saving a PNG of every screen passed. Native graphics mode and the fixed 360x640dp xhdpi
 * qualifiers make views really draw at a set size, so shot can render the decor view into a
 * bitmap. waitFor(() -> true) only runs the main looper once between steps.
 */
package cn.torvarex.home;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.SystemClock;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowLooper;

import java.io.File;
import java.io.FileOutputStream;
import java.util.concurrent.TimeUnit;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.framework.TestUMApp;

/**
 * The program's start (README: mvn -B test -Dtest=ProgramStart): the backend replacement runs on 127.0.0.1
 * (TestUMApp), the manifest's launcher opens, the guide's last page goes home, and each home tab is shown.
 * A screenshot of each screen passed is saved under target/start/.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class ProgramStart {

	@Test
	public void start() throws Exception {
		// SplashActivity gets the manifest's launch intent, so it starts with the same action and
		// categories as a real launch.
		Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
		Activity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
		TestUMApp.waitFor(() -> true);
		shot(splash, "1-splash");
		// The first launch shows the guide after the splash delay.
		ShadowLooper.idleMainLooper(4, TimeUnit.SECONDS);

		ViewPager pager = (ViewPager) splash.findViewById(R.id.splash_viewpager);
		// Jumps to the last page without smooth scrolling, so it is current at once.
		pager.setCurrentItem(pager.getAdapter().getCount() - 1, false);
		TestUMApp.waitFor(() -> true);
		shot(splash, "2-guide-last");
		// Several page views can be children at the same time, so the button is looked up in each
		// child and the first visible one is taken.
		View button = visible(pager, R.id.imageViewBtn);
		// tap sends touch events instead of calling performClick, so handlers that read touch
		// events run as on a device.
		tap(button);

		HomeActivity home = TestUMApp.follow(splash);
		TestUMApp.waitFor(() -> true);
		shot(home, "3-home-dashboard");
		ViewGroup tabs = (ViewGroup) home.findViewById(R.id.hometabcontainer);
		// Starts at 1 because tab 0 is the dashboard already shot; files are numbered 4-home-tab1,
		// 5-home-tab2 and so on.
		for (int i = 1; i < tabs.getChildCount(); i++) {
			tabs.getChildAt(i).performClick();
			TestUMApp.waitFor(() -> true);
			shot(home, (3 + i) + "-home-tab" + i);
		}
	}

	private static View visible(ViewGroup parent, int id) {
		for (int i = 0; i < parent.getChildCount(); i++) {
			View v = parent.getChildAt(i).findViewById(id);
			if (v != null && v.getVisibility() == View.VISIBLE) {
				return v;
			}
		}
		// Failing here means the guide's last page shows no button.
		throw new AssertionError("no visible view " + id);
	}

	private static void tap(View v) {
		long now = SystemClock.uptimeMillis();
		// Down and up at (1,1) in the view's coordinates, 50 ms apart.
		v.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 1, 1, 0));
		v.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_UP, 1, 1, 0));
	}

	static void shot(Activity activity, String name) throws Exception {
		View root = activity.getWindow().getDecorView();
		// The bitmap has the decor view's laid-out size, so the screenshot covers the whole
		// window.
		Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
		root.draw(new Canvas(bitmap));
		File dir = new File("target/start");
		// The path is relative to the working directory; mkdirs also succeeds when the directory
		// already exists.
		dir.mkdirs();
		try (FileOutputStream out = new FileOutputStream(new File(dir, name + ".png"))) {
			// The quality argument has no effect on lossless PNG.
			bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
		}
		System.out.println("screen " + activity.getClass().getSimpleName() + " -> target/start/" + name + ".png");
	}
}
