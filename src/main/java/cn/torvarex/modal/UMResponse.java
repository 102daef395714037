/*
 * Wraps one server reply as a status, a message, an error code, a timestamp, a cooike string, an
 * ext object and a data payload. parseJson fills these from the reply's JSON and keeps the raw
 * object for toJson. The predicate methods all read status: below zero is an error, zero is
 * success, and above zero is success with extra information. status starts at -10000, so a
 * response that was never parsed, or was parsed from null, reads as an error.
 */
package cn.torvarex.modal;

import android.text.TextUtils;

import cn.torvarex.framework.UMApp;

import org.json.JSONObject;

/**
 * 接口返回数据对象
 *
 */
public class UMResponse<T> implements IParserImp {
    private JSONObject resJson;
    public int errorCode;
    private String msg;
    /**
     * 0 代表正确
     */
    private int status = -10000;
    private String cooike;
    private T data;
    private String timestamp;
    private JSONObject ext;

    public String getCooike() {
        return cooike;
    }

    public T getData() {
        return data;
    }

    public JSONObject getExt() {
        return ext;
    }

    public String getMsg() {
        return msg;
    }

    /**
     * 获取状态码
     */
    public int getStatus() {
        return status;
    }

    public String getTimestamp() {
        return timestamp;
    }

    /**
     * 结果错误
     */
    public boolean isErrorResult() {
        // True before any successful parse, because the initial status of -10000 is negative.
        return getStatus() < 0;
    }

    /**
     * 成功,但带有其他信息
     */
    public boolean isSuccessButOther() {
        return getStatus() > 0;
    }

    /**
     * 是否成功
     */
    public boolean isSuccessful() {
        return getStatus() == 0;
    }

    /**
     * 正确并且有返回值
     */
    public boolean isSuccessfulAndHasData() {
        // A reply with statusCode 0 but "data": null gives false here while isSuccessful gives
        // true.
        return (getStatus() == 0) && data != null;
    }

    /**
     * 解析数据
     *
     * @param json
     */
    @SuppressWarnings("unchecked")
    @Override
    public void parseJson(JSONObject json) {
        try {
            // A null json leaves every field untouched, so the initial status and a null resJson
            // remain.
            if (json != null) {
                this.resJson = json;
                // A reply with no statusCode key defaults to 0 and therefore counts as success.
                status = json.optInt("statusCode", 0);
                msg = json.optString("errorMsg", "");
                // errorCode falls back to -1 when the key is missing; it is public and is not read
                // by any of the status predicates.
                errorCode = json.optInt("errorCode", -1);
                // optString without a fallback yields "" for a missing key, so timestamp and
                // cooike are empty strings rather than null after a parse.
                timestamp = json.optString("date");
                cooike = json.optString("cooike");

                ext = json.optJSONObject("ext");

                // ext is swapped for an empty object so that callers can read keys from getExt
                // after a parse without a null check.
                if (ext == null) {
                    ext = new JSONObject();
                }

                // data is whatever org.json holds for the key: JSONObject, JSONArray, String or
                // number. The unchecked cast only fails where the caller uses T. A JSON null counts
                // as no data, so isSuccessfulAndHasData returns false for it.
                if (!json.isNull("data")) {
                    data = (T) json.opt("data");
                } else {
                    data = null;
                }
            }
        } catch (Exception e) {
            // Fields assigned before the exception keep their new values; the rest keep their
            // earlier ones.
            e.printStackTrace();
        }
    }

    /**
     * 设置cooike
     */
    public void setCooike(String cooike) {
        this.cooike = cooike;
    }

    /**
     * 设置data
     */
    public void setData(T data) {
        this.data = data;
    }

    /**
     * 设置ext字段
     */
    public void setExt(JSONObject ext) {
        this.ext = ext;
    }

    /**
     * 设置提示消息
     */
    public void setMsg(String msg) {
        this.msg = msg;
    }

    /**
     * 设置状态码
     */
    public void setStatus(int status) {
        this.status = status;
    }

    /**
     * 设置当前时间戳
     */
    public void setTimestamp(String timestamp) {
        this.timestamp = timestamp;
    }

    /**
     * 显示错误消息
     */
    public void showErrorMsg() {
        // Nothing is shown when msg is null or empty, for example when errorMsg was absent.
        if (!TextUtils.isEmpty(msg)) {
            UMApp.getInstance().showToast(msg);
        }
    }

    /**
     * 返回原始json对象
     */
    @Override
    public JSONObject toJson() {
        // Returns null until parseJson has received a non-null object.
        return resJson;
    }
}
