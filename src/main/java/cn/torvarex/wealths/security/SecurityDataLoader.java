/*
 * Fetches the securities list for the current user's uid and accumulates the parsed results in the
 * inherited items list. loadSecurities enqueues the request with a SecurityResponseCallback. That
 * callback parses the JSON and calls back into this loader's deliverData, deliverResponse or
 * onFailure, and deliverData passes the same list on to the superclass after copying it.
 */
package cn.torvarex.wealths.security;

import android.app.Activity;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.RequestCallback;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPSecurity;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class SecurityDataLoader extends RequestCallback {

    public SecurityDataLoader(Activity context) {
        super(context);
        init();
    }

    private void init() {
    }

    // Appends the loaded securities to the existing items
    @Override
    public void deliverData(Object data) {
        // Each delivery appends, so two loads without clearing items leave both result sets in
        // items.
        if (data != null && data instanceof ArrayList<?>) {
            ArrayList<KPSecurity> datas = (ArrayList) data;
            if (items == null)
                items = new ArrayList<>();

            for (int i = 0; i < datas.size(); i++) {
                items.add(datas.get(i));
            }
        }
        super.deliverData(data);
    }


    /**
     * The uid is read from AppSettings on every call, and the service is built without a token.
     * The call is enqueued asynchronously, so items only change later, when the callback fires.
     */
    public void loadSecurities() {
        String uid = AppSettings.getInstance(UMApp.getInstance()).getUid();
        Call<ResponseBody> call = RetrofitFactory.createServiceWithoutToken(FinanceApi.class)
                .getStockJobbers(uid);

        Callback callback = new SecurityResponseCallback(this, activity);
        call.enqueue(callback);

    }


}
