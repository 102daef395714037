/*
 * Handles the risk profile response for the wealth risk screen and writes straight into that
 * screen's fields. On success it highlights the profile name inside the description, moves the
 * progress marker and icon to the risk level, and turns the wealth array into list entries. Each
 * path ends by setting the state view to content, empty or error.
 */
package cn.torvarex.scene.chart.risk;

import android.content.Context;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.style.ForegroundColorSpan;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;
import cn.torvarex.widget.MultiStateView.ViewState;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

class WealthRiskCallback extends ResponseCallback<JSONObject> {
    final WealthRiskFragment fragment;

    WealthRiskCallback(WealthRiskFragment wealthRiskFragment, Context context) {
        super(context);
        fragment = wealthRiskFragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        fragment.stateView.setViewState(ViewState.ERROR);
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> result) {
        super.onResponseSucess(result);
        try {
            if (result.isSuccessful()) {
                JSONObject data = result.getData();
                JSONObject userInfo = data.optJSONObject("user");
                JSONObject riskInfo = userInfo.optJSONObject("riskinfo");
                if (riskInfo != null) {
                    // Level defaults to 1 and is used 1-based: level 3 puts the marker at location
                    // 2 and shows riskIcons[2].
                    int level = riskInfo.optInt("level", 1);
                    String desc = riskInfo.optString("desc");
                    String name = riskInfo.optString("name");
                    // Only the first match of the name is coloured; desc "Your profile is Balanced
                    // type" with name "Balanced" gives start 16 and a span from 16 to 24. An empty
                    // name matches at 0 and yields a zero-length span.
                    int start = desc.indexOf(name);
                    if (start != -1) {
                        SpannableStringBuilder ss = new SpannableStringBuilder(desc);
                        int color = fragment.getResources().getColor(R.color.risk_light_text_color);
                        ss.setSpan(new ForegroundColorSpan(color), start, start + name.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                        fragment.descView.setText(ss);
                    } else {
                        fragment.descView.setText(desc);
                    }
                    fragment.progressView.setLocation(level - 1);
                    fragment.iconView.setImageResource(fragment.riskIcons[level - 1]);
                }
                JSONArray array = data.optJSONArray("wealth");
                // The entry list is replaced on every successful response, even when the array is
                // empty.
                fragment.riskItems = new ArrayList<WealthRiskEntry>();
                if (array != null && array.length() > 0) {
                    for (int i = 0; i < array.length(); i++) {
                        JSONObject json = array.optJSONObject(i);
                        WealthRiskEntry entry = new WealthRiskEntry();
                        entry.key = json.optString("key");
                        entry.value = json.optString("value");
                        fragment.riskItems.add(entry);
                    }
                    fragment.stateView.setViewState(ViewState.CONTENT);
                    // Setting the adapter after the items makes the list read them at once.
                    fragment.adapter.setItems(fragment.riskItems);
                    fragment.listView.setAdapter(fragment.adapter);
                } else {
                    // An empty or missing wealth array shows the empty state and leaves the
                    // adapter unattached.
                    fragment.stateView.setViewState(ViewState.EMPTY);
                }
            } else {
                result.showErrorMsg();
                fragment.stateView.setViewState(ViewState.ERROR);
            }
        } catch (Exception e) {
            // Any exception while reading the payload, such as a missing user object or a
            // non-object array element, ends in the error state.
            e.printStackTrace();
            fragment.stateView.setViewState(ViewState.ERROR);
        }

    }
}
