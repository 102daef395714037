/*
 * Static helpers for permission checks, launching the package installer, screen and system bar
 * sizes in pixels, date formatting and placeholder text; each call reads the current resources or
 * builds a new formatter, so none of them keeps state.
 */
package cn.torvarex.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.text.TextUtils;

import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Date;

/**
 * 权限, 安装, 屏幕尺寸和日期格式
 */
public class PermissionUtils {

	public static boolean hasPermission(Context context, String permission) {
		// Counts as granted when either the calling process of an IPC or this app holds the
		// permission.
		return context.checkCallingOrSelfPermission(permission) == PackageManager.PERMISSION_GRANTED;
	}

	public static void installApk(Context context, String path) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setDataAndType(Uri.fromFile(new File(path)), "application/vnd.android.package-archive");
		// FLAG_ACTIVITY_NEW_TASK lets a context that is not an activity start the installer.
		intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		context.startActivity(intent);
	}

	/**
	 * 对话框宽度: 屏幕宽度的4/5
	 */
	public static int getDialogWidth(Activity activity) {
		// Multiplying before dividing keeps integer precision, e.g. 1080 px gives 864.
		return getScreenWidth(activity) * 4 / 5;
	}

	public static int dp2px(Context context, float dp) {
		// Adding 0.5 before truncation rounds to the nearest pixel: 3 dp at density 1.5 gives 4.5
		// + 0.5 = 5.
		return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
	}

	public static int getScreenWidth(Context context) {
		return context.getResources().getDisplayMetrics().widthPixels;
	}

	public static int getScreenHeight(Context context) {
		return context.getResources().getDisplayMetrics().heightPixels;
	}

	private static int getSystemDimension(Context context, String name) {
		// Looks up the framework's own dimension by name; id 0 means it does not exist, and the
		// size is then reported as 0.
		int id = context.getResources().getIdentifier(name, "dimen", "android");
		return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
	}

	public static int getStatusBarHeight(Context context) {
		return getSystemDimension(context, "status_bar_height");
	}

	public static int getNavigationBarHeight(Context context) {
		return getSystemDimension(context, "navigation_bar_height");
	}

	public static String formatDate(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd").format(date);
	}

	public static String formatDateTime(Date date) {
		return new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(date);
	}

	/**
	 * 空内容显示为"无"
	 */
	public static String toDisplayText(String text) {
		return TextUtils.isEmpty(text) ? "无" : text;
	}
}
