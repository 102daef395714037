/*
 * Retrofit callback that turns a raw response body into a UMResponse for subclasses. An HTTP error
 * status or a missing body becomes an IOException, and it goes to onResponseFailure in the same
 * way as transport failures. Otherwise the text is read and passed to onResponseSucess(String),
 * which parses it and hands it on to onResponseSucess(UMResponse). By default the failure hook
 * only logs, and the final hook does nothing.
 */
package cn.torvarex.net;

import android.content.Context;

import cn.torvarex.modal.UMResponse;

import java.io.IOException;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * 接口回调: 读出返回的文本, 解析成UMResponse后交给子类
 */
public class ResponseCallback<T> implements Callback<ResponseBody> {

    public ResponseCallback() {
    }

    /**
     * The context is accepted but not stored.
     */
    public ResponseCallback(Context context) {
    }

    @Override
    public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
        String body;
        try {
            // For example, a 404 is reported as an IOException with the message "HTTP 404", so
            // subclasses handle every failure in one hook.
            if (!response.isSuccessful() || response.body() == null) {
                throw new IOException("HTTP " + response.code());
            }
            // string() reads the whole body and can itself throw an IOException, which is caught
            // below.
            body = response.body().string();
        } catch (IOException e) {
            onResponseFailure(call, e);
            return;
        }
        onResponseSucess(body);
    }

    @Override
    public void onFailure(Call<ResponseBody> call, Throwable t) {
        onResponseFailure(call, t);
    }

    /**
     * 网络错误
     */
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        if (t != null) {
            t.printStackTrace();
        }
    }

    /**
     * 原始返回文本, 默认解析成UMResponse; 无法解析时状态保持未解析(-10000)
     */
    public void onResponseSucess(String body) {
        UMResponse<T> response = new UMResponse<T>();
        try {
            response.parseJson(new JSONObject(body));
        } catch (Exception e) {
            e.printStackTrace();
        }
        onResponseSucess(response);
    }

    /**
     * 解析后的返回数据
     */
    public void onResponseSucess(UMResponse<T> response) {
    }
}
