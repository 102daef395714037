/*
 * Handles one page of the income list in IncomeFragment. A page is accepted only while the first
 * tab (click position 0) is selected; otherwise the reply goes to onResponse. An accepted page
 * sets noMoreData, records the date of its last item in lastDate, and hands the items to the
 * adapter with setItems(list, true). The loading dialog is updated after every reply while the
 * fragment is visible to the user.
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

class IncomeListPageCallback extends ResponseCallback<JSONArray> {
    final IncomeFragment fragment;

    IncomeListPageCallback(IncomeFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        // A failed page keeps any items already shown and uses the reload state only for an empty
        // list.
        if (this.fragment.adapter.getItems() == null || this.fragment.adapter.getItems().size() <= 0) {
            this.fragment.onReload();
        }
    }

    @Override
    public void onResponseSucess(UMResponse<JSONArray> response) {
        super.onResponseSucess(response);
        try {
            // Any reply that fails this check, whether from an unsuccessful status or from another
            // tab being selected, goes to onResponse at the end of the try block.
            if (response.isSuccessful() && this.fragment.table.getClickPosition() == 0) {
                JSONArray list = response.getData();
                if (list != null) {
                    // Less than a full page of 30 means there is nothing more to load
                    if (list.length() < 30 || list.length() == 0) {
                        this.fragment.noMoreData = true;
                    } else {
                        this.fragment.noMoreData = false;
                    }
                    ArrayList<IncomeDetailItem> pendingAccumulationList = new ArrayList();
                    for (int i = 0; i < list.length(); i++) {
                        IncomeDetailItem ac = new IncomeDetailItem();
                        ac.parseJson(list.optJSONObject(i));
                        pendingAccumulationList.add(ac);
                        if (i == list.length() - 1) {
                            this.fragment.lastDate = ac.date;
                        }
                    }
                    // The tab position is read again after parsing, and the items are handed to
                    // the adapter only if the first tab is still selected.
                    if (this.fragment.table.getClickPosition() == 0) {
                        this.fragment.adapter.setItems(pendingAccumulationList, true);
                        return;
                    }
                    return;
                } else if (this.fragment.adapter.getItems() == null || this.fragment.adapter.getItems().size() <= 0) {
                    this.fragment.onReload();
                    return;
                } else {
                    this.fragment.noMoreData = true;
                    return;
                }
            }
            this.fragment.onResponse(response);
        } catch (Exception e) {
            e.printStackTrace();
            this.fragment.onResponse(response);
        } finally {
            // This runs after every return path above, but the dialog is updated only while the
            // fragment is visible to the user.
            if (this.fragment.isVisibleToUser()) {
                this.fragment.updateLoadingDialog(0, "");
            }
        }
    }
}
