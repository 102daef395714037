/*
 * Parses a finance-list response into KPFinance objects for a FinanceBankProvider, following the
 * same steps as the bank-list callback. The provider gets the parsed list on success, the response
 * itself on an error result, onFailure(null) otherwise, and its own network or format error
 * response when the request fails or parsing throws.
 */
package cn.torvarex.wealths.finance;

import android.content.Context;

import cn.torvarex.modal.KPFinance;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

class FinanceListCallback extends ResponseCallback<JSONArray> {
    /**
     * Receives every outcome and builds the error responses it is later given.
     */
    final FinanceBankProvider presenter;

    FinanceListCallback(FinanceBankProvider presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        // Base failure handling runs before the provider's network-error response is delivered.
        super.onResponseFailure(call, t);
        this.presenter.deliverResponse(presenter.networkErrorResponse());
    }

    @Override
    public void onResponseSucess(UMResponse<JSONArray> response) {
        super.onResponseSucess(response);
        try {
            // Parsing happens only when the response is successful and carries data.
            if (response.isSuccessfulAndHasData()) {
                JSONArray datas = response.getData();
                ArrayList<KPFinance> finances = new ArrayList<>();
                for (int i = 0; i < datas.length(); i++) {
                    // Non-object entries come back as null and are skipped, so the list can be
                    // shorter than the array.
                    JSONObject json = datas.optJSONObject(i);
                    if (json != null) {
                        KPFinance finance = new KPFinance();
                        finance.parseJson(json);
                        finances.add(finance);
                    }
                }
                presenter.deliverData(finances);
            } else if (response.isErrorResult()) {
                presenter.deliverResponse(response);
            } else {
                // A response that is neither successful with data nor an error result is reported
                // as a failure with no throwable.
                presenter.onFailure(null);
            }
        } catch (Exception e) {
            // Exceptions during parsing or delivery turn into the provider's format-error
            // response.
            e.printStackTrace();
            presenter.deliverResponse(presenter.formatErrorResponse());
        }
    }
}
