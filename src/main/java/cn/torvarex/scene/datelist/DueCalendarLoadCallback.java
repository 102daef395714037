/*
 * Turns the server's month-grouped due-event JSON into the fragment's eventsByMonth map and
 * monthKeys list, then posts message 919 to the fragment's handler. A failed call, an unsuccessful
 * or empty response, or a parse exception calls fragment.onReload instead.
 */
package cn.torvarex.scene.datelist;

import android.content.Context;
import android.text.TextUtils;

import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;
import java.util.LinkedHashMap;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

class DueCalendarLoadCallback extends ResponseCallback<JSONArray> {
    final DueCalendarFragment fragment;

    DueCalendarLoadCallback(DueCalendarFragment dueCalendarFragment, Context context) {
        super(context);
        fragment = dueCalendarFragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable throwable) {
        super.onResponseFailure(call, throwable);
        fragment.onReload();
    }

    @Override
    public void onResponseSucess(UMResponse<JSONArray> umresponse) {
        super.onResponseSucess(umresponse);
        try {
            if (umresponse.isSuccessful() && umresponse.getData() != null) {
                JSONArray jsonarray = umresponse.getData();
                // Both containers are replaced, not cleared, before parsing. The LinkedHashMap
                // keeps months in server order, matching monthKeys.
                fragment.eventsByMonth = new LinkedHashMap<>();
                fragment.monthKeys = new ArrayList<>();
                for (int i = 0; i < jsonarray.length(); i++) {
                    JSONObject jsonobject = jsonarray.optJSONObject(i);
                    String s = jsonobject.optString("month");
                    // Entries with an empty month or no data key are skipped entirely. A repeated
                    // month adds a second key to monthKeys, while the map keeps only the later
                    // list.
                    if (!TextUtils.isEmpty(s) && jsonobject.has("data")) {
                        // If data is not an array this is null and the loop below throws, which
                        // the catch turns into onReload.
                        JSONArray jsonarray1 = jsonobject.optJSONArray("data");
                        fragment.monthKeys.add(s);
                        ArrayList arraylist = new ArrayList<>();
                        for (int k = 0; k < jsonarray1.length(); k++) {
                            DueCalendarFragment.DueEvent dueevent = fragment.new DueEvent();
                            dueevent.parseJson(jsonarray1.optJSONObject(k));
                            arraylist.add(dueevent);
                        }
                        fragment.eventsByMonth.put(s, arraylist);
                    }
                }
                fragment.handler.sendEmptyMessage(919);
                // Returning here skips the onReload below, which runs only for an unsuccessful
                // response or one without data.
                return;
            }
            fragment.onReload();
        } catch (Exception exception) {
            exception.printStackTrace();
            fragment.onReload();
        }
    }
}
