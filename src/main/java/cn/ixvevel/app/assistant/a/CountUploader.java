/*
 * Starts one upload of the pending count log for a service. It reads the log through LogWorker and
 * returns early when the log is empty or an upload is already running. Otherwise it sets the flag
 * and sends the text with the user id, and UploadCallback later clears the flag and stops the
 * service.
 */
package cn.ixvevel.app.assistant.a;

import android.app.Service;
import android.text.TextUtils;
import android.util.Log;

import cn.torvarex.api.LogApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.UMApp;

public class CountUploader {


    static LogWorker worker;
    /**
     * Set here and cleared only in UploadCallback.finishUpload, so a second call made during an
     * upload returns early.
     */
    static boolean uploading=false;



    public static void upload(final Service service, final int startId) {
        if (worker == null) {
            worker = LogWorker.getInstance();
        }


        String logContent = worker.readLog();
        //没有上传需要，或者没有数据需要上传，需要终止
        if (TextUtils.isEmpty(logContent)||uploading) {
            return;
        } else {
            Log.i("logs",logContent);
            uploading=true;

            String uid= AppSettings.getInstance(UMApp.getInstance()).getUid();
            LogApi api=RetrofitFactory.createServiceWithoutToken(LogApi.class);
            api.logAction(uid,"android",logContent).enqueue(new UploadCallback(service,startId,logContent));




        }

    }

}
