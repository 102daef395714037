/*
 * Declares the finance, market, community and scoring endpoints that RetrofitFactory turns into
 * callable proxies. Every method returns a raw ResponseBody, so callers parse the JSON themselves.
 * Relative paths resolve under AppConfig.apiBase.
 */
package cn.torvarex.api;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Path;
import retrofit2.http.Query;

public interface FinanceApi {
    @FormUrlEncoded
    @POST("msgcenter/{msgid}/read")
    Call<ResponseBody> markMessageRead(@Path("msgid") String messageID, @Field("uid") String userID);
    @FormUrlEncoded
    @POST("msgcenter/{msgid}/remove")
    Call<ResponseBody> removeMessage(@Path("msgid") String messageID, @Field("uid") String userID);
    /**
     * The endIndex argument travels as timestamp here, while queryFunds sends it as offset and
     * queryFinance as index, so the Java name does not tell you the wire name.
     */
    @GET("messages")
    Call<ResponseBody> getMessages(@Query("uid") String uid, @Query("timestamp") String endIndex);

    @FormUrlEncoded
    @POST("fund/hot")
    Call<ResponseBody> getHotFunds(@Field("uid") String uid);
    /**
     * Paging values are typed as String, so callers convert numbers before the call.
     */
    @FormUrlEncoded
    @POST("fund/query")
    Call<ResponseBody> queryFunds(@Field("uid") String uid, @Field("key") String key, @Field("offset") String endIndex, @Field("page") String page);
    @FormUrlEncoded
    @POST("moneyfund/query")
    Call<ResponseBody> queryMoneyFund(@Field("uid") String uid, @Field("key") String key);

    @FormUrlEncoded
    @POST("finance/query")
    Call<ResponseBody> queryFinance(@Field("uid") String uid, @Field("key") String key, @Field("index") String endIndex, @Field("page") String page, @Field("bank") String bank);
    @GET("finance/banklist")
    Call<ResponseBody> getBankList(@Query("uid") String uid);

    @GET("bankcard/banklist")
    Call<ResponseBody> getBankcardList(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("stock/hot")
    Call<ResponseBody> getHotStocks(@Field("uid") String uid);
    @FormUrlEncoded
    @POST("stock/query")
    Call<ResponseBody> queryStocks(@Field("uid") String uid, @Field("key") String key, @Field("offset") String endIndex, @Field("page") String page);

    @GET("stockjobber/list")
    Call<ResponseBody> getStockJobbers(@Query("uid") String uid);

    @FormUrlEncoded
    @POST("wealthplatform/query")
    Call<ResponseBody> queryWealthPlatforms(@Field("uid") String uid, @Field("key") String key);
    @FormUrlEncoded
    @POST("wealthplatform/{platformid}/categorys")
    Call<ResponseBody> getPlatformCategories(@Path("platformid") String wealthPlatformID, @Field("uid") String uid);
    /**
     * Takes two path values and four form fields; startIndex goes out as start and orderKey as
     * key.
     */
    @FormUrlEncoded
    @POST("wealthplatform/{platformid}/category/{categoryid}/wealths")
    Call<ResponseBody> getPlatformWealths(@Path("platformid") String wealthPlatformID, @Path("categoryid") String categoryID, @Field("uid") String uid, @Field("start") String startIndex, @Field("page") String page, @Field("key") String orderKey);

    @FormUrlEncoded
    @POST("wealthplatform/product/query")
    Call<ResponseBody> queryWealthProducts(@Field("uid") String uid, @Field("start") String startIndex, @Field("page") String page, @Field("key") String orderKey);

    /**
     * Path strings such as creadit and categorys are sent verbatim, so editing their spelling
     * changes the URL requested.
     */
    @GET("creadit/maillist")
    Call<ResponseBody> getCreditMailList(@Query("uid") String uid);
    /**
     * wealthID is posted under creaditcardid and mailID under creaditid.
     */
    @FormUrlEncoded
    @POST("creadit/pay")
    Call<ResponseBody> payCredit(@Field("uid") String uid, @Field("creaditid") String mailID, @Field("pay") String amount, @Field("creaditcardid") String wealthID);

    @FormUrlEncoded
    @POST("community/hotwind")
    Call<ResponseBody> getHotWind(@Field("uid") String uid, @Field("timestamp") String timestamp, @Field("page") String page);
    @FormUrlEncoded
    @POST("community/{newsid}/up")
    Call<ResponseBody> likeNews(@Path("newsid") String newsID, @Field("uid") String uid);

    /**
     * Fetching a single post uses POST with the uid in the body, not GET.
     */
    @FormUrlEncoded
    @POST("community/{postid}")
    Call<ResponseBody> getPost(@Path("postid") String postID, @Field("uid") String uid);

    @GET("housefund/citylist")
    Call<ResponseBody> getHouseFundCities(@Query("uid") String uid, @Query("key") String key);

    @GET("treasury/query")
    Call<ResponseBody> getTreasury(@Query("uid") String uid);

    @GET("p2p/platforms")
    Call<ResponseBody> getP2pPlatforms(@Query("uid") String uid, @Query("key") String key);

    @FormUrlEncoded
    @POST("houseloan/rates")
    Call<ResponseBody> getHouseLoanRates(@Field("uid") String uid, @Field("lasttime") String lasttime);

    @FormUrlEncoded
    @POST("globalsearch")
    Call<ResponseBody> globalSearch(@Field("uid") String uid, @Field("key") String key);

    /**
     * Here uid is a path segment rather than a field, and the trailing slash is kept in the
     * requested URL.
     */
    @FormUrlEncoded
    @POST("user/{uid}/syncrank/")
    Call<ResponseBody> syncRank(@Path("uid") String uid, @Field("rank") String rank);

    @FormUrlEncoded
    @POST("scorestore/genLoginUrl")
    Call<ResponseBody> getLoginUrl(@Field("uid") String uid);
    @FormUrlEncoded
    @POST("scorestore/today")
    Call<ResponseBody> getTodayScore(@Field("uid") String uid);
    /**
     * targetType and shareDestUrl go out as target and desturl.
     */
    @FormUrlEncoded
    @POST("scorestore/doshare")
    Call<ResponseBody> shareScore(@Field("uid") String uid, @Field("content") String content, @Field("target") String targetType, @Field("desturl") String shareDestUrl);
}
