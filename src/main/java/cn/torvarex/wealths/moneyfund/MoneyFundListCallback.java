/*
 * Turns the money fund list response into KPMoneyFund objects and passes the outcome to a
 * MoneyFundSectionIndex. A parsed list goes through deliverData, an error result or a failure
 * through deliverResponse, and any other reply through onFailure.
 */
package cn.torvarex.wealths.moneyfund;

import android.content.Context;

import cn.torvarex.modal.KPMoneyFund;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

class MoneyFundListCallback extends ResponseCallback<JSONArray> {
    final MoneyFundSectionIndex loader;

    MoneyFundListCallback(MoneyFundSectionIndex loader, Context context) {
        super(context);
        this.loader = loader;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        // Transport failures also reach the loader through deliverResponse, as a network error
        // response.
        loader.deliverResponse(loader.networkErrorResponse());
    }

    @Override
    public void onResponseSucess(UMResponse<JSONArray> body) {
        super.onResponseSucess(body);
        try {
            if (body.isSuccessfulAndHasData()) {
                JSONArray array = body.getData();
                ArrayList<KPMoneyFund> moneyFunds = new ArrayList<>();
                for (int index = 0; index < array.length(); index++) {
                    // optJSONObject gives null for entries that are not JSON objects, and those
                    // are skipped, so an array of 5 entries with one string in it yields 4 funds.
                    JSONObject fundJson = array.optJSONObject(index);
                    if (fundJson == null) {
                        continue;
                    }
                    KPMoneyFund fund = new KPMoneyFund();
                    fund.parseJson(fundJson);
                    moneyFunds.add(fund);
                }
                // The list is delivered even when every entry was skipped, so the loader can
                // receive an empty list.
                loader.deliverData(moneyFunds);
            } else if (body.isErrorResult()) {
                // show error
                loader.deliverResponse(body);
            } else {
                // neither data nor an error result
                loader.onFailure(null);
            }
        } catch (Exception e) {
            // Any exception thrown while parsing or delivering is reported to the loader as its
            // format error response.
            e.printStackTrace();
            loader.deliverResponse(loader.formatErrorResponse());
        }
    }
}
