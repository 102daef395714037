/*
 * Runs paged stock searches and keeps only the most recent page in the inherited items list.
 * searchStocks sends the query with requestType as a string, together with a fixed page size of
 * 20; the fragment advances requestType by 20 per page, so it acts as a start offset.
 * StockSearchCallback parses the reply and calls deliverData, which refills items before passing
 * the list to the superclass.
 */
package cn.torvarex.wealths.stock;

import android.app.Activity;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.RequestCallback;
import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.KPStock;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;
import retrofit2.Callback;

public class StockSearchLoader extends RequestCallback {

    public StockSearchLoader(Activity context) {
        super(context);
        init();
    }

    private void init() {
    }

    // Replaces the current items with the loaded stocks
    @Override
    public void deliverData(Object data) {
        if (data != null && data instanceof ArrayList<?>) {
            ArrayList<KPStock> datas = (ArrayList) data;
            if (items == null)
                items = new ArrayList<>();

            items.clear();

            for (int i = 0; i < datas.size(); i++) {
                items.add(datas.get(i));
            }
        }
        super.deliverData(data);

    }


    /**
     * requestType is read when the call is built, so a change made afterwards only affects the
     * next request.
     */
    public void searchStocks(String q) {
        String uid = AppSettings.getInstance(UMApp.getInstance()).getUid();
        Call<ResponseBody> call = RetrofitFactory.createServiceWithoutToken(FinanceApi.class)
                .queryStocks(uid, q, requestType+"", "20");

        Callback callback = new StockSearchCallback(this, activity);
        call.enqueue(callback);

    }


}
