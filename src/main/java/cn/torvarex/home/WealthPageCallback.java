/*
 * Handles the reply to requestWealthPage. A successful reply's data object is parsed into a single
 * wealth and delivered as a one-entry list. No object, or a null parse, goes to onFailure.
 * Unsuccessful replies pass on unchanged, and transport failures become the network error
 * response.
 */
package cn.torvarex.home;

import cn.torvarex.modal.KPWealth;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;
import java.util.List;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class WealthPageCallback extends ResponseCallback<JSONObject> {
    final WealthRequester owner;
    /** The kind of the request that this reply answers, taken when the request started. */
    private final int kind;

    WealthPageCallback(WealthRequester wealthRequester) {
        this.owner = wealthRequester;
        // kind is 4, the same kind requestWealthList uses, so deliverData copies and passes on
        // both results the same way.
        this.kind = wealthRequester.getTotalCount();
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable throwable) {
        super.onResponseFailure(call, throwable);
        this.owner.deliverResponse(this.owner.networkErrorResponse());
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> data) {
        super.onResponseSucess(data);
        try {
            if (data.isSuccessful()) {
                JSONObject itemObject = data.getData();
                if (itemObject != null) {
                    List<Object> wealths = new ArrayList();
                    // A missing type reads as -1. Only a non-null parse result is added.
                    KPWealth wealth = KPWealth.parseWealthForType(itemObject.optInt("type", -1), itemObject);
                    if (wealth != null) {
                        wealths.add(wealth);
                    }
                    if (wealths.size() > 0) {
                        this.owner.deliverData(wealths, kind);
                    } else {
                        this.owner.onFailure(data);
                    }
                } else {
                    this.owner.onFailure(data);
                }
            } else {
                this.owner.deliverResponse(data);
            }
        } catch (Exception e) {
            e.printStackTrace();
            // Exceptions while reading the reply become the format error response.
            this.owner.deliverResponse(this.owner.formatErrorResponse());
        }
    }
}
