/*
 * Turns the securities endpoint's JSON array reply into KPSecurity objects and routes each outcome
 * to the owning SecurityDataLoader. The parsed list goes to deliverData and server error results
 * to deliverResponse. Network failures and parse exceptions become the loader's prebuilt error
 * responses, and any other result ends in onFailure with null.
 */
package cn.torvarex.wealths.security;

import android.content.Context;

import cn.torvarex.modal.KPSecurity;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;
import org.json.JSONObject;

import retrofit2.Call;

class SecurityResponseCallback extends ResponseCallback<JSONArray> {

    final SecurityDataLoader loader;

    SecurityResponseCallback(SecurityDataLoader loader, Context context) {
        super(context);
        this.loader = loader;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable error) {
        super.onResponseFailure(call, error);
        loader.deliverResponse(loader.networkErrorResponse());
    }

    @Override
    public void onResponseSucess(UMResponse<JSONArray> response) {
        super.onResponseSucess(response);
        try {
            // Entries that optJSONObject cannot read as objects are skipped, so the list can be
            // shorter than the array. For example, an array of 5 with one string entry yields 4
            // securities.
            if (response.isSuccessfulAndHasData()) {
                JSONArray datas = response.getData();
                ArrayList<KPSecurity> securities = new ArrayList<>();
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject item = datas.optJSONObject(i);
                    if (item != null) {
                        KPSecurity s = new KPSecurity();
                        s.parseJson(item);
                        securities.add(s);
                    }
                }
                loader.deliverData(securities);
            } else if (response.isErrorResult()) {
                loader.deliverResponse(response);
            } else {
                loader.onFailure(null);
            }
        } catch (Exception e) {
            e.printStackTrace();
            loader.deliverResponse(loader.formatErrorResponse());
        }
    }
}
