/*
 * Appends the app's standard query parameters to a URL. These are platform, app version, a fixed
 * protocal value, the uid and AppConfig.category. The uid is passed through
 * CryptoUtil.encryptLegacy and then URL-encoded.
 */
package cn.torvarex.util;

import android.text.TextUtils;

import cn.torvarex.api.AppConfig;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.UMApp;

import java.net.URLEncoder;

/**
 * url的构造器类
 */
public class UrlBuilder {
    /**
     * 构建url
     * @param url Url定义
     * @return 返回一个对应的链接url
     */
    public static String buildUrl(String url) {

        try {

            if (TextUtils.isEmpty(url))
                return null;

            String uid = AppSettings.getInstance(UMApp.getInstance()).getUid();
            String appVersion = cn.torvarex.util.AppInfo.getVersionName(UMApp.getInstance());
            String paramFormat = "platform=android&appversion=%s&protocal=%s&uid=%s&cat=%s";
            String protocal = "1.6";

            // The separator is ? for a URL without a query string and & otherwise. An empty uid is
            // sent as an empty value.
            if (!url.contains("?"))
                return String.format("%s?" + paramFormat, url, appVersion, protocal,
                        TextUtils.isEmpty(uid) ? "" : URLEncoder.encode(CryptoUtil.encryptLegacy(uid), "utf-8"), AppConfig.category );
            else
                return String.format("%s&" + paramFormat, url, appVersion, protocal,
                        TextUtils.isEmpty(uid) ? "" : URLEncoder.encode(CryptoUtil.encryptLegacy(uid), "utf-8"), AppConfig.category);

        } catch (Exception e) {

        }
        // Any exception returns the input unchanged, without parameters. An empty input has
        // already returned null.
        return url;
    }
}
