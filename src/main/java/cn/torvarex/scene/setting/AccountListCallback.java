/*
 * Handles the account-list response by parsing the JSON array into KPAccountItem objects and
 * handing them to the fragment's showAccounts. Each failure path asks the fragment to reload.
 */
package cn.torvarex.scene.setting;

import android.content.Context;

import cn.torvarex.modal.KPAccountItem;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;
import cn.torvarex.widget.MultiStateView;

import java.util.ArrayList;

import okhttp3.ResponseBody;

import org.json.JSONArray;

import retrofit2.Call;

/**
 * list account
 */
class AccountListCallback extends ResponseCallback<JSONArray> {
    final AccountManageFragment fragment;

    AccountListCallback(AccountManageFragment accountManageFragment, Context context) {
        super(context);
        this.fragment = accountManageFragment;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        // A transport failure triggers onReload only while the fragment is not finishing.
        if (!fragment.isFinishing()) {
            fragment.onReload();
        }

    }

    @Override
    public void onResponseSucess(UMResponse<JSONArray> response_sound) {
        super.onResponseSucess(response_sound);
        // The state view switches to CONTENT before the body is checked, so it leaves its previous
        // state even when the response then fails.
        fragment.stateView.setViewState(MultiStateView.ViewState.CONTENT);
        try {
            if (response_sound.isSuccessfulAndHasData()) {
                JSONArray array = response_sound.getData();
                ArrayList<KPAccountItem> items = new ArrayList<>();
                for (int i = 0; i < array.length(); ++i) {
                    KPAccountItem item = new KPAccountItem();
                    // optJSONObject yields null for an entry that is not an object, and that null
                    // goes to parseJson; each entry still adds one item to the list.
                    item.parseJson(array.optJSONObject(i));
                    items.add(item);
                }
                fragment.showAccounts(items);
            } else {
                // A response that is unsuccessful or has no data ends in onReload, and so does any
                // exception while parsing.
                response_sound.showErrorMsg();
                fragment.onReload();
            }
        } catch (Exception e) {
            e.printStackTrace();
            fragment.onReload();
        }
    }
}
