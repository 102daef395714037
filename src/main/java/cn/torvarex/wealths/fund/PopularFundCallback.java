/*
 * Handles the hot-funds reply for FundListFragment: on success it rebuilds the fragment's funds
 * list from the JSON array and posts message 906 to the fragment's handler, which builds the
 * popular grid. Error results show their message, and exceptions are only printed.
 */
package cn.torvarex.wealths.fund;

import android.content.Context;

import cn.torvarex.modal.KPFund;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class PopularFundCallback extends ResponseCallback<JSONArray> {
    final FundListFragment fragment;

    PopularFundCallback(FundListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponseSucess(UMResponse<JSONArray> result) {
        super.onResponseSucess(result);
        try {
            if (result.isSuccessfulAndHasData()) {
                // funds is replaced with a new list, so earlier popular results are dropped.
                fragment.funds = new ArrayList<>();
                JSONArray hotFunds = result.getData();
                for (int i = 0; i < hotFunds.length(); i++) {
                    JSONObject json = hotFunds.optJSONObject(i);
                    KPFund fund = new KPFund();
                    fund.parseJson(json);
                    fragment.funds.add(fund);
                }
                // The grid is built when the handler processes message 906, not inside this
                // callback.
                fragment.handler.sendEmptyMessage(906);
            } else if (result.isErrorResult()) {
                result.showErrorMsg();
            }
        } catch (Exception e) {
            // After a failure the popular grid stays as it was.
            e.printStackTrace();
        }
    }
}
