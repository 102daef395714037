/*
 * Turns the server's JSON array reply into WealthRecord objects and passes them to
 * WealthHistoryManageFragment.showRecords. Every failure path ends in fragment.onReload() instead:
 * a network failure, a reply that is unsuccessful or has no data, or an exception while parsing.
 */
package cn.torvarex.scene.setting;

import android.content.Context;

import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

class HistoryLoadCallback extends ResponseCallback<JSONArray> {

    final WealthHistoryManageFragment fragment;

    HistoryLoadCallback(WealthHistoryManageFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        fragment.onReload();
    }

    @Override
    public void onResponseSucess(UMResponse<JSONArray> umResponse) {
        super.onResponseSucess(umResponse);
        try {
            if (umResponse.isSuccessfulAndHasData()) {
                JSONArray data = umResponse.getData();
                ArrayList<WealthHistoryManageFragment.WealthRecord> records = new ArrayList<>();
                for (int i = 0; i < data.length(); i++) {
                    // optJSONObject yields null instead of throwing when entry i is not an object,
                    // so that null reaches parseJson.
                    JSONObject object = data.optJSONObject(i);
                    // WealthRecord is an inner class of the fragment, so each record is created
                    // through the fragment instance with fragment.new.
                    WealthHistoryManageFragment.WealthRecord record = fragment.new WealthRecord();
                    record.parseJson(object);
                    records.add(record);
                }
                // Records are shown only after every entry has parsed; a single exception drops
                // the whole batch and goes to the catch below.
                fragment.showRecords(records);
            } else {
                umResponse.showErrorMsg();
                fragment.onReload();
            }
        } catch (Exception ex) {
            ex.printStackTrace();
            umResponse.showErrorMsg();
            fragment.onReload();
        }
    }
}
