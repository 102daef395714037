/*
 * Holds the mailbox list for CreaditCardMailListFragment. loadMailList requests it for the stored
 * uid through a FinanceApi service built without a token. MailListCallback hands either the parsed
 * list or an error response to deliverData.
 */
package cn.torvarex.wealths.creadit;

import android.app.Activity;

import cn.torvarex.api.FinanceApi;
import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.framework.AppSettings;
import cn.torvarex.framework.RequestCallback;
import cn.torvarex.framework.UMApp;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class CreaditMailListLoader extends RequestCallback {

    public CreaditMailListLoader(final Activity activity) {
        super(activity);
        init();
    }

    private void init() {

    }

    @Override
    public void deliverData(final Object data) {
        // Only an ArrayList replaces items, copied one element at a time into the existing list.
        // Error responses leave the previous items in place. Every value is still passed on to the
        // base class.
        if (data != null && data instanceof ArrayList) {
            ArrayList result = (ArrayList) data;
            if (items == null) {
                items = new ArrayList();
            }
            items.clear();
            for (int i = 0; i < result.size(); ++i) {
                items.add(result.get(i));
            }
        }
        super.deliverData(data);
    }

    // 请求邮箱列表
    public void loadMailList() {
        String uid = AppSettings.getInstance(UMApp.getInstance()).getUid();
        FinanceApi financeApi = RetrofitFactory.createServiceWithoutToken(FinanceApi.class);
        Call<ResponseBody> call = financeApi.getCreditMailList(uid);
        call.enqueue(new MailListCallback(this, activity));
    }
}
