/*
 * A RequestCallback that accumulates news pages. loadNews requests the hot list with the device
 * id, a time cursor and the page size as a string, and NewsListCallback is built with this loader.
 * deliverData appends any ArrayList it receives to the inherited items before forwarding the data
 * to the base class. Nothing in this class clears items, so they grow across pages.
 */
package cn.torvarex.news;

import android.app.Activity;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.RequestCallback;

import java.util.ArrayList;

public class NewsLoader extends RequestCallback {


    public NewsLoader(Activity activity) {
        super(activity);
        init();
    }

    private void init() {
    }

    @Override
    public void deliverData(Object data) {
        // Data that is not an ArrayList is not added, but it is still forwarded to super.
        if (data != null && data instanceof ArrayList) {
            ArrayList newsList = (ArrayList) data;
            if (this.items == null) {
                this.items = new ArrayList<>();
            }

            for (int i = 0; i < newsList.size(); i++) {
                this.items.add(newsList.get(i));
            }
        }
        super.deliverData(data);
    }

    public void loadNews(String deviceId, String time, int pageSize) {
        FinanceApi service = RetrofitFactory.createServiceWithoutToken(FinanceApi.class);
        // The page size goes out as a decimal string, for example 20 becomes "20".
        service.getHotWind(deviceId, time, pageSize + "")
                .enqueue(new NewsListCallback(this));
    }
}
