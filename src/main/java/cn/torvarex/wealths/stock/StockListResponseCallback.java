/*
 * Parses the popular-stocks reply into a fresh list in the fragment's stocks field and posts
 * message 904 to the fragment's handler, where the grid is built. Error results show their
 * message. Other unsuccessful results are ignored, and exceptions are only printed.
 */
package cn.torvarex.wealths.stock;

import android.content.Context;

import cn.torvarex.modal.KPStock;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

class StockListResponseCallback extends ResponseCallback<JSONArray> {

    final StockListFragment fragment;

    StockListResponseCallback(StockListFragment fragment, Context context) {
        super(context);
        this.fragment = fragment;
    }

    @Override
    public void onResponseSucess(UMResponse<JSONArray> response) {
        super.onResponseSucess(response);
        try {
            if (response.isSuccessfulAndHasData()) {
                fragment.stocks = new ArrayList<>();
                JSONArray datas = response.getData();
                // Unlike the search callbacks, entries are not null-checked, so each array entry
                // becomes one KPStock. If parseJson throws on an entry, the catch below stops the
                // loop, stocks stays partly filled and 904 is never sent.
                for (int i = 0; i < datas.length(); i++) {
                    JSONObject fundObj = datas.optJSONObject(i);
                    KPStock item = new KPStock();
                    item.parseJson(fundObj);
                    fragment.stocks.add(item);
                }
                fragment.handler.sendEmptyMessage(904);
            } else if (response.isErrorResult()) {
                response.showErrorMsg();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }
}
