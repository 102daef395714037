/*
 * Handles the reply for the income sub-list of a single date. The sub-list is not paged: every
 * array element is parsed into an IncomeDetailItem, and the whole list goes to
 * IncomeDetailsSubListFragment.deliverData. An unsuccessful reply, one with null data, or one
 * whose parsing throws goes to the fragment's onResponse. The loading flag is cleared on every
 * path, including network failure.
 */
package cn.torvarex.scene.chart.income;

import android.content.Context;

import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;
import cn.torvarex.scene.chart.income.IncomeDetailsListFragment.IncomeDetailItem;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;

class IncomeDetailsSubListCallback extends ResponseCallback<JSONArray> {
    final IncomeDetailsSubListFragment fragment;

    IncomeDetailsSubListCallback(IncomeDetailsSubListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        this.fragment.setLoading(false);
    }

    @Override
    public void onResponseSucess(UMResponse<JSONArray> response) {
        super.onResponseSucess(response);
        try {
            // Null data is treated like an unsuccessful reply, so deliverData only ever receives a
            // list, which may be empty.
            if (!response.isSuccessful() || response.getData() == null) {
                this.fragment.onResponse(response);
                return;
            }
            JSONArray objArray = response.getData();
            ArrayList<IncomeDetailItem> pendingAccumulationList = new ArrayList();
            for (int i = 0; i < objArray.length(); i++) {
                IncomeDetailItem acItem = new IncomeDetailItem();
                acItem.parseJson(objArray.optJSONObject(i));
                pendingAccumulationList.add(acItem);
            }
            IncomeDetailsSubListFragment.deliverData(this.fragment, pendingAccumulationList);
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.onResponse(response);
        } finally {
            // This also runs after the early return above, so the loading flag cannot stay set
            // after any reply.
            this.fragment.setLoading(false);
        }
    }
}
