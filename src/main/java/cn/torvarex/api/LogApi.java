/*
 * Declares the logging endpoints under log/, all form-encoded POSTs returning a raw ResponseBody.
 * logAction names the user field userid while the other two use uid, so their forms are not
 * interchangeable.
 */
package cn.torvarex.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

public interface LogApi {
    @FormUrlEncoded
    @POST("log/startsession")
    Call<ResponseBody> startSession(@Field("uid") String userID);
    @FormUrlEncoded
    @POST("log/event")
    Call<ResponseBody> logEvent(@Field("uid") String userID, @Field("event") String event, @Field("extra") String param);
    @FormUrlEncoded
    @POST("log/actionio")
    Call<ResponseBody> logAction(@Field("userid") String userID, @Field("event") String event, @Field("log") String log);
}
