/*
 * Handles the reply to the income chart request for IncomeFragment. A usable reply is parsed into
 * a KPChartIncome and handed over through IncomeFragment.deliverIncome. An unsuccessful reply, one
 * without data, or one whose parsing throws is passed to the fragment's onResponse. A network
 * failure makes the fragment show its reload state.
 */
package cn.torvarex.scene.chart.income;

import android.content.Context;

import cn.torvarex.modal.KPChartIncome;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class IncomeChartCallback extends ResponseCallback<JSONObject> {
    final IncomeFragment fragment;

    IncomeChartCallback(IncomeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        this.fragment.onReload();
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        try {
            // Both a successful status and non-null data are needed here; a successful reply with
            // null data goes to onResponse below.
            if (response.isSuccessful() && response.getData() != null) {
                JSONObject obj = response.getData();
                KPChartIncome income = new KPChartIncome();
                income.parseJson(obj);
                IncomeFragment.deliverIncome(this.fragment, income);
                return;
            }
            this.fragment.onResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.onResponse(response);
        }
    }
}
