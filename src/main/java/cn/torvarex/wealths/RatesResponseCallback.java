/*
 * Caches fetched rate data and reloads it into the user state. On a successful response with data,
 * the JSON is saved under "rate" in the "rates" preferences and loadHouseLoanRate runs. An error
 * result shows its message, and a response that is neither does nothing.
 */
package cn.torvarex.wealths;

import android.content.Context;
import android.content.SharedPreferences;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

class RatesResponseCallback extends ResponseCallback<JSONObject> {
    final CreateWealthCommonFragment fragment;

    RatesResponseCallback(CreateWealthCommonFragment create_wealth_common_fragment, Context context) {
        super(context);
        this.fragment = create_wealth_common_fragment;
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> paramUMResponse) {
        super.onResponseSucess(paramUMResponse);
        if (paramUMResponse.isSuccessfulAndHasData()) {
            JSONObject localJSONObject = paramUMResponse.getData();
            SharedPreferences.Editor localEditor = UMApp.getInstance().getSharedPreferences("rates", 0).edit();
            localEditor.putString("rate", localJSONObject.toString());
            // commit writes synchronously, so the save has finished by the time loadHouseLoanRate
            // runs on the next line.
            localEditor.commit();
            this.fragment.userState.loadHouseLoanRate(UMApp.getInstance());
        } else if (paramUMResponse.isErrorResult()) {
            paramUMResponse.showErrorMsg();
        }
    }
}
