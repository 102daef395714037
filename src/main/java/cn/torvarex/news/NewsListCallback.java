/*
 * Turns a news list reply into KPNews objects for a NewsLoader and records the reply timestamp in
 * AppSettings. Each outcome ends in a loader call: deliverData for a parsed list, onFailure for
 * unsuccessful replies that are not error results, and deliverResponse for network failures, error
 * results and exceptions.
 */
package cn.torvarex.news;

import android.text.TextUtils;

import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPNews;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

class NewsListCallback extends ResponseCallback<JSONArray> {

    final NewsLoader callback;

    NewsListCallback(NewsLoader loader) {
        this.callback = loader;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable error) {
        super.onResponseFailure(call, error);
        callback.deliverResponse(callback.networkErrorResponse());
    }

    @Override
    public void onResponseSucess(UMResponse<JSONArray> response) {
        super.onResponseSucess(response);
        try {
            // The timestamp is stored before the result is checked, so unsuccessful replies update
            // it too. The last three characters are dropped, so "123456" is stored as "123".
            if (!TextUtils.isEmpty(response.getTimestamp())) {
                AppSettings.getInstance(UMApp.getInstance()).lastNewsTimestamp = response.getTimestamp()
                        .substring(0, response.getTimestamp().length() - 3);
                AppSettings.getInstance(UMApp.getInstance()).saveSettings();
            }
            if (response.isSuccessful()) {
                JSONArray jsonArray = response.getData();
                ArrayList<KPNews> newsList = new ArrayList<KPNews>();
                for (int i = 0; i < jsonArray.length(); i++) {
                    // optJSONObject yields null for entries that are not objects, so those entries
                    // are skipped and the rest of the list is still delivered.
                    JSONObject jsonObj = jsonArray.optJSONObject(i);
                    if (jsonObj != null) {
                        KPNews news = new KPNews();
                        news.parseJson(jsonObj);
                        newsList.add(news);
                    }
                }
                callback.deliverData(newsList);
            } else if (response.isErrorResult()) {
                callback.deliverResponse(response);
            } else {
                callback.onFailure(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            callback.deliverResponse(callback.formatErrorResponse());
        }
    }
}
