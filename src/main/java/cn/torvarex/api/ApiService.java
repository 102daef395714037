/*
 * Declares the app's HTTP endpoints as a Retrofit interface, from whose annotations Retrofit
 * generates the implementation, and each method returns an unsent Call whose raw ResponseBody the
 * caller reads and parses itself. Paths are relative to the Retrofit instance's base URL, and each
 * {placeholder} is filled from a @Path argument, which Retrofit rejects when null. Form-encoded
 * methods send their @Field values as the POST body and leave out any field whose argument is
 * null.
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

/**
 * Each returned Call can be executed or enqueued only once, so a retry of the same request needs
 * clone().
 */
public interface ApiService {

    @GET("deposit/rate")
    public Call<ResponseBody> getDepositRate();

    @POST("user/{uid}/risk")
    public Call<ResponseBody> fetchRisk(@Path("uid") String uid);

    @FormUrlEncoded
    @POST("borrow/notice")
    public Call<ResponseBody> sendBorrowNotice(@Field("uid") String uid, @Field("borrowid") String borrowid);

    @FormUrlEncoded
    @POST("user/{uid}/addrecord")
    public Call<ResponseBody> addRecord(@Path("uid") String uid, @Field("type") String type, @Field("content") String content);

    @FormUrlEncoded
    @POST("user/{uid}/updaterecord")
    public Call<ResponseBody> updateRecord(@Path("uid") String uid, @Field("type") String type, @Field("id") String id, @Field("money") String money);

    @FormUrlEncoded
    @POST("user/{uid}/updaterecord")
    public Call<ResponseBody> updateRecordExt(@Path("uid") String uid, @Field("type") String type, @Field("id") String id, @Field("money") String money, @Field("ext") String ext);

    @FormUrlEncoded
    @POST("bankcard/bindaccount")
    public Call<ResponseBody> bindBankAccount(@FieldMap HashMap<String, Object> map);

    @POST("user/{uid}/fluxrity")
    public Call<ResponseBody> getFluxrity(@Path("uid") String uid);

    /**
     * Retrofit URL-encodes both path values, so a slash inside uid or wealthid is escaped instead
     * of adding a path level.
     */
    @POST("user/{uid}/stock/{wealthid}/records")
    public Call<ResponseBody> getStockRecords(@Path("uid") String uid, @Path("wealthid") String wealthid);

    @FormUrlEncoded
    @POST("user/{uid}/delrecord")
    public Call<ResponseBody> deleteRecord(@Path("uid") String uid, @Field("type") String type, @Field("id") String id);

    @FormUrlEncoded
    @POST("bankcard/checkaccount")
    public Call<ResponseBody> checkBankAccount(@Field("uid") String uid, @Field("vercode") String vercode, @Field("smscode") String smscode, @Field("wealthid") String wealthid);

    @FormUrlEncoded
    @POST("bankcard/resetaccount")
    public Call<ResponseBody> resetBankAccount(@Field("uid") String uid, @Field("wealthid") String wealthid, @Field("password") String password, @Field("vercode") String vercode, @Field("smscode") String smscode);

    /**
     * Same map rules as bindBankAccount.
     */
    @FormUrlEncoded
    @POST("housefund/bindaccount")
    public Call<ResponseBody> bindHouseFundAccount(@FieldMap HashMap<String, Object> map);

    @POST("user/{uid}/bonus")
    public Call<ResponseBody> claimBonus(@Path("uid") String uid);

    @POST("user/{uid}/fund/{wealthid}/records")
    public Call<ResponseBody> getFundRecords(@Path("uid") String uid, @Path("wealthid") String wealthid);

    @FormUrlEncoded
    @POST("user/{uid}/record")
    public Call<ResponseBody> saveRecord(@Path("uid") String uid, @Field("type") String type, @Field("id") String id);

    @FormUrlEncoded
    @POST("stockjobber/checkaccount")
    public Call<ResponseBody> checkStockjobberAccount(@Field("uid") String uid, @Field("vercode") String vercode, @Field("sms") String sms, @Field("accountid") String accountid);


    @FormUrlEncoded
    @POST("creadit/regemailaccount")
    public Call<ResponseBody> registerEmailAccount(@Field("uid") String uid, @Field("email") String email, @Field("passwd") String passwd, @Field("ipassword") String ipassword, @Field("vercode") String vercode);

    /**
     * Same map rules as bindBankAccount.
     */
    @FormUrlEncoded
    @POST("stockjobber/bindaccount")
    public Call<ResponseBody> bindStockjobberAccount(@FieldMap HashMap<String, Object> map);

    @POST("user/{uid}/asset")
    public Call<ResponseBody> getAsset(@Path("uid") String uid);

    @FormUrlEncoded
    @POST("user/{uid}/removewealthlist")
    public Call<ResponseBody> removeWealthList(@Path("uid") String uid, @Field("userid") String userid);

    @FormUrlEncoded
    @POST("housefund/checkaccount")
    public Call<ResponseBody> checkHouseFundAccount(@Field("uid") String uid, @Field("id") String id, @Field("vercode") String vercode);

    /**
     * uid fills the path while uid1 is sent as the form field named uid, so the two values are
     * independent and the caller decides whether they match.
     */
    @FormUrlEncoded
    @POST("user/{uid}/records")
    public Call<ResponseBody> uploadRecords(@Path("uid") String uid, @Field("uid") String uid1, @Field("timestamp") String timestamp, @Field("records") String records);

    @FormUrlEncoded
    @POST("stockjobber/reauthaccount")
    public Call<ResponseBody> reauthStockjobberAccount(@Field("uid") String uid, @Field("password") String password, @Field("accountid") String accountid, @Field("vercode") String vercode, @Field("sms") String sms);

    /**
     * The trailing slash is sent as written, so uid 42 gives the path user/42/.
     */
    @POST("user/{uid}/")
    public Call<ResponseBody> getUser(@Path("uid") String uid);

    @FormUrlEncoded
    @POST("user/{uid}/daybonus")
    public Call<ResponseBody> claimDayBonus(@Path("uid") String uid, @Field("userid") String userid, @Field("date") String date);

    @FormUrlEncoded
    @POST("creadit/querystatus")
    public Call<ResponseBody> queryRegStatus(@Field("uid") String uid, @Field("accountid") String accountid, @Field("wealthid") String wealthid, @Field("vercode") String vercode);

    /**
     * amount, price and date are sent exactly as the strings given, so number and date formatting
     * is left to the caller.
     */
    @FormUrlEncoded
    @POST("user/{uid}/stock/{wealthid}/buy")
    public Call<ResponseBody> buyStock(@Path("uid") String uid, @Path("wealthid") String wealthid, @Field("amount") String amount, @Field("price") String price, @Field("date") String date);

    @POST("user/{uid}/duewealth")
    public Call<ResponseBody> getDueWealth(@Path("uid") String uid);

    /**
     * recordid is a third path segment and nothing is posted in the body.
     */
    @POST("user/{uid}/stock/{wealthid}/records/{recordid}/remove")
    public Call<ResponseBody> removeStockRecord(@Path("uid") String uid, @Path("wealthid") String wealthid, @Path("recordid") String recordid);

    @FormUrlEncoded
    @POST("user/{uid}/dailybonus")
    public Call<ResponseBody> claimDailyBonus(@Path("uid") String uid, @Field("userid") String userid, @Field("date") String date, @Field("cat") String cat);

    /**
     * Same fields and formatting rules as buyStock, posted to the sale path instead of buy.
     */
    @FormUrlEncoded
    @POST("user/{uid}/stock/{wealthid}/sale")
    public Call<ResponseBody> sellStock(@Path("uid") String uid, @Path("wealthid") String wealthid, @Field("amount") String amount, @Field("price") String price, @Field("date") String date);

    @POST("user/{uid}/fund/{wealthid}/records/{recordid}/remove")
    public Call<ResponseBody> removeFundRecord(@Path("uid") String uid, @Path("wealthid") String wealthid, @Path("recordid") String recordid);

    @FormUrlEncoded
    @POST("user/{uid}/removewealth")
    public Call<ResponseBody> removeWealth(@Path("uid") String uid, @Field("userid") String userid, @Field("type") String type, @Field("id") String id);

    /**
     * The whole purchase is passed as one content string, unlike buyStock's separate amount, price
     * and date fields.
     */
    @FormUrlEncoded
    @POST("user/{uid}/fund/{wealthid}/buy")
    public Call<ResponseBody> buyFund(@Path("uid") String uid, @Path("wealthid") String wealthid, @Field("content") String content);

    @FormUrlEncoded
    @POST("user/{uid}/fund/{wealthid}/sale")
    public Call<ResponseBody> sellFund(@Path("uid") String uid, @Path("wealthid") String wealthid, @Field("content") String content);
}
