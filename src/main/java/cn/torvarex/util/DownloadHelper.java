/*
 * Queues APK downloads through the system DownloadManager into the public Downloads directory.
 * Each file is named from a JSON "version" value followed by kopak.apk. enqueueLatestUpdate takes
 * url and version from AppSettings.responseJson. If that file is already present, it hands the
 * file to PermissionUtils.installApk instead of downloading again. enqueueDownload takes them from
 * the caller's object and always enqueues. Both return the DownloadManager request id, or -1 when
 * nothing was enqueued.
 */
package cn.torvarex.util;

import android.app.DownloadManager;
import android.content.Context;
import android.net.Uri;
import android.os.Environment;

import cn.torvarex.framework.AppSettings;

import java.io.File;

import org.json.JSONObject;

/**
 * 下载帮助类
 */
public class DownloadHelper {

	public static final String downloadDir = Environment.getDownloadCacheDirectory().toString() + File.separator
			+ Environment.DIRECTORY_DOWNLOADS;

	private long downloadId = 1000L;

	protected DownloadManager downloadManager;

    public Context context;

    public DownloadHelper(Context context) {
		downloadManager = (DownloadManager) context.getSystemService(Context.DOWNLOAD_SERVICE);
        this.context = context;
	}

    /**
     * 将上次升级后新的版本入队
     * @return 入队唯一ID值
     */
	public long enqueueLatestUpdate() {
        // -1 comes back for a missing responseJson, a missing public directory, an existing file,
        // or any exception.
        long requestId = -1;
        JSONObject latestVersion = AppSettings.getInstance(context).responseJson;
        if (latestVersion != null) {
            try {
                DownloadManager.Request request = new DownloadManager.Request(
                        Uri.parse(latestVersion.optString("url")));


                File sdcardFile = Environment
                        .getExternalStoragePublicDirectory(Environment.DIRECTORY_DOWNLOADS);
                if (sdcardFile != null) {
                    // With version "V" the file is "Vkopak.apk". This check must build the same
                    // name that setDestinationInExternalPublicDir uses below, or an already
                    // downloaded file would be fetched again.
                    File targetFile = new File(sdcardFile, latestVersion.optString("version")+"kopak.apk");
                    if (targetFile.exists()) {
                        PermissionUtils.installApk(context, targetFile.getAbsolutePath());
                        return requestId;
                    }
                } else {
                    return requestId;
                }

                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI).setAllowedOverRoaming(false);
                // This call replaces the network mask set just above, so the request is limited to
                // Wi-Fi. The roaming flag from the previous line still applies.
                request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
                request.setShowRunningNotification(true).setTitle("记账助手").setDescription("正在下载记账助手"+latestVersion.optString("version"));
                request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, latestVersion.optString("version")+"kopak.apk");

                // The id is also kept in downloadId, replacing the initial 1000.
                downloadId = this.downloadManager.enqueue(request);
                requestId = downloadId;
                return requestId;
            } catch (Exception ex){
                ex.printStackTrace();
            }
        }

        return requestId;
	}

    /**
     * 将指定的版本入队进行下载
     * @param updateInfo 更新的信息内容
     */
    public long enqueueDownload(JSONObject updateInfo) {
		long requestId = -1;
		// A null updateInfo throws inside the try and yields -1.
		try{
            DownloadManager.Request request = new DownloadManager.Request(
                    Uri.parse(updateInfo.optString("url")));
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_MOBILE | DownloadManager.Request.NETWORK_WIFI).setAllowedOverRoaming(false);
            request.setAllowedNetworkTypes(DownloadManager.Request.NETWORK_WIFI);
            request.setShowRunningNotification(true).setTitle("记账助手").setDescription("正在下载记账助手"+updateInfo.optString("version"));
            request.setDestinationInExternalPublicDir(Environment.DIRECTORY_DOWNLOADS, updateInfo.optString("version")+"kopak.apk");

			requestId = this.downloadManager.enqueue(request);
		} catch (Exception e){
			e.printStackTrace();
		}

		return requestId;
	}
}
