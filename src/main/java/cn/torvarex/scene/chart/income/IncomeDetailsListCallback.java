/*
 * Handles one page of the paged income details list. The resetCount captured at construction lets
 * replies that arrive after a period switch be dropped. Each accepted page sets pendingFlag, which
 * IncomeDetailsScrollListener reads to decide whether to request another page. It also records the
 * last item's date in lastDate and passes the parsed items to deliverData. Failures show the
 * reload state only when nothing is listed yet.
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

class IncomeDetailsListCallback extends ResponseCallback<JSONArray> {
    final IncomeDetailsListFragment fragment;
    private final int resetCount;

    IncomeDetailsListCallback(IncomeDetailsListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
        // The counter is snapshotted now so that it can be compared with the fragment's value when
        // the reply arrives.
        this.resetCount = fragment.resetCount;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        // A page of the period shown before the last switch is dropped.
        if (resetCount != this.fragment.resetCount) {
            return;
        }
        // Items that are already shown stay visible after a failed page; the reload state is used
        // only for an empty list.
        if (this.fragment.adapter.getItems() == null || this.fragment.adapter.getItems().size() <= 0) {
            this.fragment.onReload();
        }
        this.fragment.setLoading(false);
    }

    @Override
    public void onResponseSucess(UMResponse<JSONArray> response) {
        super.onResponseSucess(response);
        if (resetCount != this.fragment.resetCount) {
            return;
        }
        try {
            if (response.isSuccessful()) {
                JSONArray list = response.getData();
                if (list != null) {
                    // Less than a full page of 30 means there is nothing more to load
                    if (list.length() < 30 || list.length() == 0) {
                        this.fragment.pendingFlag = true;
                    } else {
                        this.fragment.pendingFlag = false;
                    }
                    ArrayList<IncomeDetailItem> pendingAccumulationList = new ArrayList();
                    for (int i = 0; i < list.length(); i++) {
                        IncomeDetailItem acItem = new IncomeDetailItem();
                        acItem.parseJson(list.optJSONObject(i));
                        pendingAccumulationList.add(acItem);
                        // The date of the final item on the page is kept in lastDate. A page with
                        // no items leaves the previous value unchanged.
                        if (i == list.length() - 1) {
                            this.fragment.lastDate = acItem.date;
                        }
                    }
                    IncomeDetailsListFragment.deliverData(this.fragment, pendingAccumulationList);
                    return;
                }
            } else if (this.fragment.adapter.getItems() == null || this.fragment.adapter.getItems().size() <= 0) {
                this.fragment.onReload();
            } else {
                this.fragment.pendingFlag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.onReload();
        } finally {
            // Because this runs in finally, it also runs after the early return above, so every
            // accepted reply clears the loading flag.
            this.fragment.setLoading(false);
        }
    }
}
