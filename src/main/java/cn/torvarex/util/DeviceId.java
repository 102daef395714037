/*
 * Produces one UUID per installation and caches it in a static shared by every instance. The first
 * construction in a process reads a stored value from SharedPreferences. Failing that, it derives
 * a name-based UUID from ANDROID_ID, then from the telephony device id, and finally falls back to
 * a random UUID. Whichever it chose is written back so later runs reuse it. Later constructions
 * skip all of this and never consult their Context.
 */
package cn.torvarex.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.telephony.TelephonyManager;

import java.io.UnsupportedEncodingException;
import java.util.UUID;

public class DeviceId {
	protected static UUID deviceUuid;

	public DeviceId(Context context) {
		if (deviceUuid == null) {
			// The second null check inside the lock stops two threads that both passed the first
			// check from computing and storing different values.
			synchronized (DeviceId.class) {
                if (deviceUuid == null) {
                    final SharedPreferences prefs = context
                            .getSharedPreferences("deviceid.xml", 0);
                    final String id = prefs.getString("deviceid", null);

                    if (id != null) {
                        // Use the ids previously computed and stored in the
                        // prefs file
                        deviceUuid = UUID.fromString(id);

                    } else {

                        final String androidId = Settings.Secure.getString(
                                context.getContentResolver(),
                                Settings.Secure.ANDROID_ID);

                        // Use the Android ID unless it's broken, in which case
                        // fallback on deviceId,
                        // unless it's not available, then fallback on a random
                        // number which we store
                        // to a prefs file
                        try {
                            // A null ANDROID_ID, or one equal to this single excluded constant,
                            // falls through to the telephony id.
                            if (androidId != null && !"9774d56d682e549c".equals(androidId)) {
                                // nameUUIDFromBytes is deterministic, so the same ANDROID_ID
                                // always yields the same UUID, even if the stored preference is
                                // lost.
                                deviceUuid = UUID.nameUUIDFromBytes(androidId
                                        .getBytes("utf8"));
                            } else {
                                final String deviceId = ((TelephonyManager) context
                                        .getSystemService(Context.TELEPHONY_SERVICE))
                                        .getDeviceId();

                                deviceUuid = deviceId != null ? UUID
                                        .nameUUIDFromBytes(deviceId
                                                .getBytes("utf8")) : UUID
                                        .randomUUID();
                            }
                        } catch (UnsupportedEncodingException e) {
                            throw new RuntimeException(e);
                        }

                        // Write the value out to the prefs file
                        prefs.edit()
                                .putString("deviceid", deviceUuid.toString())
                                .commit();
                    }
                }
            }
		}
	}

	public UUID getDeviceUuid() {
		return deviceUuid;
	}
}
