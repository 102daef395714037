package cn.torvarex.home;

import android.app.Activity;
import android.app.Fragment;

import cn.torvarex.api.ApiService;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.RequestCallback;
import cn.torvarex.wealths.detail.TextInputCallback;
import cn.torvarex.wealths.detail.TextResultCallback;

import java.util.ArrayList;

/**
 * Starts wealth API requests. Each request sets totalCount before it is queued, its callback keeps
 * that value, and deliverData uses it to choose how to handle the result.
 */
public class WealthRequester extends RequestCallback {
    public WealthRequester(Activity activity) {
        super(activity);
        init();
    }

    public WealthRequester(Fragment fragment) {
        super(fragment);
        init();
    }

    private void init() {
    }

    /**
     * kind is the totalCount of the request that the data answers, kept by its callback, as a later
     * request may have changed totalCount since.
     */
    public void deliverData(Object data, int kind) {
        switch (kind) {
            case 1:
            case 4:
            case 5:
                // Keep a copy of the delivered wealth list
                if (data != null && data instanceof ArrayList) {
                    ArrayList<Object> parse = (ArrayList) data;
                    // items always holds only the latest list. Data that is not an ArrayList
                    // leaves items unchanged but is still passed to super.
                    if (this.items == null) {
                        this.items = new ArrayList();
                    }
                    this.items.clear();
                    for (int i = 0; i < parse.size(); i++) {
                        this.items.add(parse.get(i));
                    }
                }
                // The fragment reads totalCount to handle the data as its request's kind
                this.totalCount = kind;
                super.deliverData(data);
                break;
            // Only kinds 1, 4 and 5 pass data on. Any other kind delivers nothing.
            default:
                break;
        }
    }

    public void requestBonus(String token, String userId, String totalNum) {
        this.totalCount = 1;
        RetrofitFactory.createServiceWithoutToken(ApiService.class).uploadRecords(token, token, totalNum, userId).enqueue(new BonusListCallback(this));
    }

    public void requestWealthList(String token, String userId, String typeId, String typeName) {
        this.totalCount = 4;
        RetrofitFactory.createServiceWithoutToken(ApiService.class).updateRecord(token, userId, typeId, typeName).enqueue(new WealthListCallback(this));
    }

    public void requestWealthPage(String token, String userId, String type, String search, String page) {
        this.totalCount = 4;
        RetrofitFactory.createServiceWithoutToken(ApiService.class).updateRecordExt(token, userId, type, search, page).enqueue(new WealthPageCallback(this));
    }

    public void requestWealthItems(String token, String userId, String type, String password, String mobile, TextInputCallback inputCallback) {
        this.totalCount = 5;
        // Calls with a mobile use createService(ApiService.class, mobile); the others use the
        // without-token factory.
        RetrofitFactory.createService(ApiService.class, mobile).checkBankAccount(token, type, password, userId).enqueue(new WealthDetailActionCallback(this, inputCallback));
    }

    public void requestWealthSummary(String token, String userId, String type, String password, String mobile, TextResultCallback resultCallback) {
        this.totalCount = 5;
        RetrofitFactory.createService(ApiService.class, mobile).checkStockjobberAccount(token, type, password, userId).enqueue(new WealthRefreshCallback(this, resultCallback));
    }

    public void removeWealth(String recordId, String accountId, String type) {
        this.totalCount = 2;
        RetrofitFactory.createServiceWithoutToken(ApiService.class).deleteRecord(recordId, accountId, type).enqueue(new WealthDeleteCallback(this));
    }

    public void requestWealthRecord(String userId, String type, String token, String mobile) {
        this.totalCount = 5;
        // The argument order here is userId, type, token, which differs from the other calls.
        RetrofitFactory.createService(ApiService.class, mobile).checkHouseFundAccount(userId, type, token).enqueue(new WealthSummaryCallback(this));
    }

    public void updateWealth(String record, String accountId, String phone) {
        this.totalCount = 5;
        RetrofitFactory.createServiceWithoutToken(ApiService.class).saveRecord(record, accountId, phone).enqueue(new WealthDetailCallback(this));
    }
}
