/*
 * Static accessors for device identity and the last stored location. The two telephony lookups
 * return null when there is no TelephonyManager or PermissionUtils does not report
 * READ_PHONE_STATE as granted. Any exception they raise also becomes null. Model and OS version
 * come from Build and ignore the Context.
 */
package cn.torvarex.util;

import android.Manifest;
import android.content.Context;
import android.os.Build;
import android.telephony.TelephonyManager;
import android.text.TextUtils;

import cn.torvarex.framework.PrefsStore;

public class DeviceInfo {
	private static PrefsStore locationPrefs;
	private static String latitude;
	private static String longitude;

	public static String getImei(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String id = null;
		if (telephonyManager != null) {
			try {
				if(PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
					id = telephonyManager.getDeviceId();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return id;
	}

	public static String getImsi(Context context) {
		TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService(Context.TELEPHONY_SERVICE);
		String id = null;
		if (telephonyManager != null) {
			try {
				if(PermissionUtils.hasPermission(context, Manifest.permission.READ_PHONE_STATE)) {
					id = telephonyManager.getSubscriberId();
				}
			} catch (Exception e) {
				e.printStackTrace();
			}
		}
		return id;
	}

	public static String getDeviceModel(Context context) {
		return Build.MODEL;
	}

	public static String getOsVersion(Context context) {
		return Build.VERSION.RELEASE;
	}

	/**
	 * Opens the "location" PrefsStore once and reuses it. The static latitude and longitude are
	 * overwritten on every call.
	 */
	public static String getLocation(Context context) {
		if(locationPrefs == null) {
			locationPrefs = PrefsStore.getInstance(context, "location");
		}
		latitude = locationPrefs.getString("lat", "");
		longitude = locationPrefs.getString("lng", "");

		// Both values are required. If either is empty the result is null, otherwise they are
		// joined with a semicolon, as "a;b".
		if(!TextUtils.isEmpty(latitude) && !TextUtils.isEmpty(longitude)) {
			return latitude + ";" + longitude;
		}
		return null;
	}

}
