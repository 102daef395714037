/*
 * Declares the account, profile and version endpoints, used through RetrofitFactory. Most are
 * form-encoded POSTs; the two @Url methods fetch any address given.
 */
package cn.torvarex.api;

import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FieldMap;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Url;

public interface UserApi {
    // account
    @FormUrlEncoded
    @POST("login")
    Call<ResponseBody> login(@Field("uid") String uid, @Field("phone") String mobile, @Field("pwd") String password);
    @FormUrlEncoded
    @POST("reqcode")
    Call<ResponseBody> sendCode(@Field("mobile") String mobile);
    @FormUrlEncoded
    @POST("userreg")
    Call<ResponseBody> register(@Field("uid") String uid, @Field("mobile") String mobile, @Field("code") String code, @Field("pwd") String password);
    @FormUrlEncoded
    @POST("changepwd")
    Call<ResponseBody> changePassword(@Field("uid") String uid, @Field("pwd") String password);
    @FormUrlEncoded
    @POST("resetpwd")
    Call<ResponseBody> resetPassword(@Field("uid") String uid, @Field("mobile") String mobile, @Field("code") String code, @Field("pwd") String password);
    /**
     * Each map entry becomes one form field, with its value written via toString. Retrofit rejects
     * a null key or value, so callers must drop empty entries first.
     */
    @FormUrlEncoded
    @POST("guestreg")
    Call<ResponseBody> guestRegister(@FieldMap HashMap<String, Object> fields);
    @FormUrlEncoded
    @POST("bindaccount")
    Call<ResponseBody> bindAccount(@Field("uid") String uid
            , @Field("target") String bindTarget
            , @Field("nick") String nickName
            , @Field("avter") String headImg
            , @Field("openid") String openId
            , @Field("token") String token
            , @Field("refreshtoken") String refreshToken
    );

    @FormUrlEncoded
    @POST("checkAccount")
    Call<ResponseBody> checkAccount(@FieldMap HashMap<String, Object> fields);

    /**
     * An absolute URL passed here replaces apiBase entirely, while a relative one is resolved
     * against it. fetchUrl and getUrl are declared identically.
     */
    @GET
    Call<ResponseBody> fetchUrl(@Url String url);
    @GET
    Call<ResponseBody> getUrl(@Url String url);

    @FormUrlEncoded
    @POST("daily/adv")
    Call<ResponseBody> reportDailyAdv(@Field("userid") String userID, @Field("timestamp") String timestamp, @Field("advid") String advID);

    /**
     * The uid path segment and the userid field are separate values, so one request can name one
     * user in the URL and another in the body.
     */
    @FormUrlEncoded
    @POST("user/{uid}/mock")
    Call<ResponseBody> mockUser(@Path("uid") String userID, @Field("userid") String mockUserId);

    /**
     * info is sent as a single string field; any structure inside it is up to the caller.
     */
    @FormUrlEncoded
    @POST("user/{uid}")
    Call<ResponseBody> updateUser(@Path("uid") String uid, @Field("userid") String userID, @Field("info") String info);

    @FormUrlEncoded
    @POST("user/{uid}/accounts")
    Call<ResponseBody> getAccounts(@Path("uid") String uid, @Field("userid") String userId);

    /**
     * accountType and accountId are posted as type and accountid, alongside userid.
     */
    @FormUrlEncoded
    @POST("user/{uid}/delaccount")
    Call<ResponseBody> deleteAccount(@Path("uid") String uid, @Field("userid") String userId, @Field("type") String accountType, @Field("accountid") String accountId);

    @FormUrlEncoded
    @POST("user/{uid}/totalwealth")
    Call<ResponseBody> getTotalWealth(@Path("uid") String uid, @Field("userid") String userId);

    @FormUrlEncoded
    @POST("bankcard/cancel")
    Call<ResponseBody> cancelBankCard(@Field("uid") String uid, @Field("bank") String bank);


    @FormUrlEncoded
    @POST("versionupdo")
    Call<ResponseBody> checkVersion(@Field("uid") String uid);

    /**
     * This path sits under log/ yet is declared here rather than in LogApi; it still resolves
     * against the same apiBase.
     */
    @FormUrlEncoded
    @POST("log/activedevice")
    Call<ResponseBody> reportActiveDevice(@Field("uid") String uid);
}
