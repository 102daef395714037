/*
 * Turns a bank-list response into KPFinanceBank objects and hands them to a FinanceBankProvider. A
 * network failure, an error result, any other outcome and an exception while parsing each reach
 * the provider through a different call.
 */
package cn.torvarex.wealths.finance;

import android.content.Context;

import cn.torvarex.modal.KPFinanceBank;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

class BankListCallback extends ResponseCallback<JSONArray> {
    /**
     * The provider receives every result and also builds the network and format error responses
     * that are sent back to it.
     */
    final FinanceBankProvider callback;

    BankListCallback(FinanceBankProvider presenter, Context context) {
        super(context);
        this.callback = presenter;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        // Base failure handling runs first, then the provider is handed the network-error response
        // it built itself.
        super.onResponseFailure(call, t);
        this.callback.deliverResponse(callback.networkErrorResponse());
    }

    @Override
    public void onResponseSucess(UMResponse<JSONArray> response) {
        super.onResponseSucess(response);
        try {
            // Only a successful response with data is parsed, an error result is passed through
            // unchanged, and anything else goes to onFailure with a null argument.
            if (response.isSuccessfulAndHasData()) {
                JSONArray datas = response.getData();
                ArrayList<KPFinanceBank> banks = new ArrayList<>();
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject json = datas.optJSONObject(i);
                    // optJSONObject gives null for entries that are not objects, so those are
                    // skipped; for example [{..}, 5, {..}] yields two banks.
                    if (json != null) {
                        KPFinanceBank bank = new KPFinanceBank();
                        bank.parseJson(json);
                        banks.add(bank);
                    }
                }
                callback.deliverData(banks);
            } else if (response.isErrorResult()) {
                callback.deliverResponse(response);
            } else {
                callback.onFailure(null);
            }
        } catch (Exception e) {
            // Any exception while parsing or delivering becomes the provider's format-error
            // response.
            e.printStackTrace();
            callback.deliverResponse(callback.formatErrorResponse());
        }
    }
}
