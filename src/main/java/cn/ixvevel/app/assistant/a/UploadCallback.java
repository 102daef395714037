/*
 * Handles the result of one log upload and keeps the exact text that was sent. On a successful
 * response it asks LogWorker to remove that text from the file. Whether the upload succeeds or
 * fails, finishUpload resets CountUploader's flag and stops the service for the start id it was
 * given.
 */
package cn.ixvevel.app.assistant.a;

import android.app.Service;

import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class UploadCallback extends ResponseCallback<JSONObject> {
    private final Service service;
    private final int startId;
    private final String logContent;
    UploadCallback(Service service,int startId,String logContent){
        this.service=service;
        this.startId=startId;
        this.logContent=logContent;
    }
    public void finishUpload(){
        CountUploader.uploading=false;
        // stopSelf with a start id stops the service only if no newer start request has arrived
        // since then.
        service.stopSelf(this.startId);
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        finishUpload();
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        try {

            if (response.isSuccessful()) {
                //成功，清除已上传的内容
                CountUploader.worker.clearLog(logContent);
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            // This runs in finally, so the flag is reset even when clearing throws; otherwise
            // later uploads would stay blocked.
            finishUpload();
        }
    }
}
