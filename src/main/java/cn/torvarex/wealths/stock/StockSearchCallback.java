/*
 * Converts the stock search reply into KPStock objects and hands each outcome to
 * StockSearchLoader. The parsed list goes through deliverData and server error results through
 * deliverResponse. Network failures and exceptions become the loader's prebuilt network or format
 * error responses, and any other result ends in onFailure with null.
 */
package cn.torvarex.wealths.stock;

import android.content.Context;

import cn.torvarex.modal.KPStock;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

class StockSearchCallback extends ResponseCallback<JSONArray> {

    final StockSearchLoader loader;

    StockSearchCallback(StockSearchLoader loader, Context context) {
        super(context);
        this.loader = loader;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable error) {
        super.onResponseFailure(call, error);
        loader.deliverResponse(loader.networkErrorResponse());
    }

    @Override
    public void onResponseSucess(UMResponse<JSONArray> response) {
        super.onResponseSucess(response);
        try {
            // Non-object entries are skipped, so an array of 20 with 2 such entries delivers 18
            // stocks.
            if (response.isSuccessfulAndHasData()) {
                JSONArray datas = response.getData();
                ArrayList<KPStock> stocks = new ArrayList<>();
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject item = datas.optJSONObject(i);
                    if (item != null) {
                        KPStock j = new KPStock();
                        j.parseJson(item);
                        stocks.add(j);
                    }
                }
                loader.deliverData(stocks);
            } else if (response.isErrorResult()) {
                loader.deliverResponse(response);
            } else {
                loader.onFailure(null);
            }
        } catch (Exception e) {
            // Exceptions thrown inside the loader's deliverData also end up here as a format
            // error.
            e.printStackTrace();
            loader.deliverResponse(loader.formatErrorResponse());
        }
    }
}
