/*
 * Parses a fund search response into KPFund objects and hands them to FundSearchPresenter. A
 * successful response with data becomes deliverData; an error result is passed on as is; anything
 * else becomes onFailure(null); a network failure or a parse exception delivers the presenter's
 * own network or format error response.
 */
package cn.torvarex.wealths.fund;

import android.content.Context;

import cn.torvarex.modal.KPFund;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

class FundSearchCallback extends ResponseCallback<JSONArray> {
    /**
     * Receives every result and builds the error responses passed back to it.
     */
    final FundSearchPresenter presenter;

    FundSearchCallback(FundSearchPresenter presenter, Context context) {
        super(context);
        this.presenter = presenter;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        // Base failure handling runs before the network-error response is delivered.
        super.onResponseFailure(call, t);
        this.presenter.deliverResponse(presenter.networkErrorResponse());
    }

    @Override
    public void onResponseSucess(UMResponse<JSONArray> response) {
        super.onResponseSucess(response);
        try {
            // Only a successful response that carries data is parsed.
            if (response.isSuccessfulAndHasData()) {
                JSONArray datas = response.getData();
                ArrayList<KPFund> banks = new ArrayList<>();
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject json = datas.optJSONObject(i);
                    // Entries that are not JSON objects are skipped, so three entries with one
                    // number give two funds.
                    if (json != null) {
                        KPFund fund = new KPFund();
                        fund.parseJson(json);
                        banks.add(fund);
                    }
                }
                presenter.deliverData(banks);
            } else if (response.isErrorResult()) {
                presenter.deliverResponse(response);
            } else {
                // Neither success with data nor an error result, so it is reported as a failure
                // with no throwable.
                presenter.onFailure(null);
            }
        } catch (Exception e) {
            // Exceptions while parsing or delivering become the presenter's format-error response.
            e.printStackTrace();
            presenter.deliverResponse(presenter.formatErrorResponse());
        }
    }
}
