/*
 * Holds the app's server endpoints and builds a cached JSON description of the app and device. A
 * static block picks the API and H5 hosts from env once, at class load, and derives apiBase and
 * imageBase from the API host. The page URL fields declared after that block are then built from
 * the chosen H5 host. getDeviceInfo gathers version, channel and device values through the util
 * helpers on its first call and returns the same string on every later call.
 */
package cn.torvarex.api;

import android.text.TextUtils;

import cn.torvarex.framework.UMApp;
import cn.torvarex.util.AppInfo;
import cn.torvarex.util.DeviceId;
import cn.torvarex.util.DeviceInfo;

import org.json.JSONException;
import org.json.JSONObject;

public class AppConfig {
    /**
     * Only the static block reads this, so changing it after class load leaves the hosts
     * unchanged.
     */
    public static int env = 1; // 0 selects the test hosts

    public static String apiHost = "";
    public static String h5Host = "";

    public static String apiBase;
    public static String imageBase;

    /**
     * Empty means the string is not built yet; getDeviceInfo fills it once and then returns it.
     */
    private static String cachedDeviceInfo = "";
    private static String planType = "free";
    public static String category = "bankExt";

    static {
        if (env==0) {
            apiHost = "http://apitest.example";
            h5Host = "http://h5test.example";
        } else {
            apiHost = "https://app-api.example";
            h5Host = "https://h5.example";
        }

        apiBase = apiHost + ":8080/packetMaster/api/v1/";
        imageBase = apiHost + ":8080/images/";
    }

    public static String getDeviceInfo() {
        if (!TextUtils.isEmpty(cachedDeviceInfo)) {
            return cachedDeviceInfo;
        }

        JSONObject json = new JSONObject();
        UMApp app = UMApp.getInstance();
        try {
            json.put("version", "1.6");
            String appVersion = AppInfo.getVersionName(app);
            // TextUtils.isEmpty is also true for null, so a missing version name becomes 1.0.0.
            if (TextUtils.isEmpty(appVersion)) {
                appVersion = "1.0.0";
            }
            json.put("appversion", appVersion);

            String channel = AppInfo.getMetaDataString(app, "UMENG_CHANNEL");
            if (!TextUtils.isEmpty(channel)) {
                json.put("channel", channel);
            }

            String os = DeviceInfo.getOsVersion(app);
            if (!TextUtils.isEmpty(os)) {
                json.put("os", os);
            }
            String model = DeviceInfo.getDeviceModel(app);
            if (!TextUtils.isEmpty(model)) {
                json.put("model", model);
            }
            String deviceId = new DeviceId(app).getDeviceUuid().toString();
            if (!TextUtils.isEmpty(deviceId)) {
                json.put("deviceid", deviceId);
            }

            String imei = DeviceInfo.getImei(app);
            if (!TextUtils.isEmpty(imei)) {
                json.put("imei", imei);
            }
            String imsi = DeviceInfo.getImsi(app);
            if (!TextUtils.isEmpty(imsi)) {
                json.put("imsi", imsi);
            }

            String location = DeviceInfo.getLocation(app);
            if (!TextUtils.isEmpty(location)) {
                json.put("latlng", location);
            }

            json.put("platform", "android");
            // category is read only on the first build, so later changes to it do not reach the
            // cached string.
            json.put("cat", category);

        } catch (JSONException e) {
            e.printStackTrace();
        }

        // This also runs after a JSONException, so whatever fields were put before the exception
        // become the string returned from then on.
        cachedDeviceInfo = json.toString();

        return cachedDeviceInfo;
    }

    /**
     * Static fields initialise in text order, so these run after the static block and see the
     * chosen h5Host; moved above the block, they would be built before h5Host is set.
     */
    public static String h5Base = h5Host + "/";
    public static String feedbackUrl = h5Host + "/feedback.php";
    public static String rankDetailUrl = h5Host + "/tou/rankDetail.php?id=16";
    public static String touIndexUrl = h5Host + "/tou/index.php";

    public static String yuerUrl = h5Host + "/yuerJizhang.php";
    public static String jifengUrl = h5Host + "/jifeng.php";
    public static String zhaohangUrl = h5Host + "/zhaohang.php";
    public static String shareUrl = h5Host + "/share/index.php";
    public static String bankHelpUrl = h5Host + "/help/bank.php";
    public static String gjjHelpUrl = h5Host + "/help/gjj.php";
    public static String dashboardUrl = h5Host + "/dashboard/index.php";
}
