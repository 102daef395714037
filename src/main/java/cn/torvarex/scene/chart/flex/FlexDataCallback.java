/*
 * Handles the server reply for the liquidity screen and writes the results straight into the
 * fields and views of the WealthFlexFragment it was built with. A good reply with data fills the
 * fragment's wealth array and adapter, picks the footer text and passes the "user" values to
 * updateHeader. A failed reply, or any exception thrown along the way, calls onReload instead.
 * Both callbacks end with finishLoading unless the fragment is finishing.
 */
package cn.torvarex.scene.chart.flex;

import android.content.Context;

import cn.ixvevel.app.assistant.R;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class FlexDataCallback extends ResponseCallback<JSONObject> {

    final WealthFlexFragment fragment;

    FlexDataCallback(WealthFlexFragment fragment, Context context) {
    	super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        // Same guard as the success path: finishLoading runs only while the fragment is not
        // finishing.
        if (!fragment.isFinishing()) {
            fragment.finishLoading();
        }
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> resp) {
        super.onResponseSucess(resp);
        JSONObject data;
        JSONObject userJSON;
        try {
            if (resp.isSuccessful() && resp.getData() != null) {
                data = resp.getData();
                // wealthArray is stored on the fragment as well as given to the adapter; a missing
                // "wealth" key yields null, which the adapter shows as an empty list.
                fragment.wealthArray = data.optJSONArray("wealth");
                fragment.adapter.setData(fragment.wealthArray);
                if(fragment.wealthArray != null && fragment.wealthArray.length() > 0){
                    fragment.setFooterText(fragment.getResources().getText(R.string.flex_tips).toString());
                }else{
                    fragment.setFooterText("");
                }
                // With no "user" object this is null and the next line throws, so the catch below
                // reloads; a non-numeric "rate" thrown from updateHeader lands there too.
                userJSON = data.optJSONObject("user");
                String money = userJSON.optString("backmoney");
                String percent = userJSON.optString("rate");
                String tips = userJSON.optString("fluxrityinfo");
                fragment.updateHeader(money, percent, tips);
            } else {
            	fragment.onReload();
            }
        } catch (Exception exception) {
            exception.printStackTrace();
            fragment.onReload();
        }finally {
            // finishLoading runs after success, server failure or exception alike, unless the
            // fragment is finishing.
            if (!fragment.isFinishing()) {
                fragment.finishLoading();
            }
        }
    }
}
