/*
 * Sends fund search requests and keeps the latest delivered results in the inherited items list.
 * loadFunds sends the uid, the keyword, the current request type as text and the fixed count 20,
 * and FundSearchCallback parses the reply and calls deliverData.
 */
package cn.torvarex.wealths.fund;

import android.app.Activity;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.RequestCallback;
import cn.torvarex.framework.UMApp;

import java.util.ArrayList;

public class FundSearchPresenter extends RequestCallback {

    public FundSearchPresenter(Activity activity){
        super(activity);
        setup();
    }

    private void setup() {

    }

    @Override
    public void deliverData(Object data) {
        // Only an ArrayList replaces items; the list is created on first use, cleared and refilled
        // in order, so it holds just the latest delivery. Other data leaves items unchanged, and
        // the base deliverData runs in every case.
        if (data != null && data instanceof ArrayList){
            ArrayList list = (ArrayList) data;
            if (items == null){
                items = new ArrayList<>();
            }
            items.clear();

            for (int i = 0; i < list.size() ; i++){
                items.add(list.get(i));
            }
        }
        super.deliverData(data);
    }

    public void loadFunds(String keyword) {
        String uid = AppSettings.getInstance(UMApp.getInstance()).getUid();
        FinanceApi financeApi = RetrofitFactory.createServiceWithoutToken(FinanceApi.class);
        financeApi.queryFunds(uid, keyword, "" + requestType, "" + 20).enqueue(new FundSearchCallback(this, activity));
    }
}
