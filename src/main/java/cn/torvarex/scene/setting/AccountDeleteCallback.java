package cn.torvarex.scene.setting;

import android.content.Context;

import cn.torvarex.framework.UMApp;
import cn.torvarex.modal.UMResponse;
import cn.torvarex.net.ResponseCallback;

import org.json.JSONObject;

/**
 * @description delete account
 */
class AccountDeleteCallback extends ResponseCallback<JSONObject> {
    final AccountManageFragment fragment;

    AccountDeleteCallback(AccountManageFragment accountManageFragment, Context context) {
        super(context);
        this.fragment = accountManageFragment;

    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> response_deleteaccount) {
        super.onResponseSucess(response_deleteaccount);

        try {

            // On success the fragment reloads its accounts and the user info is submitted
            // before the toast. A failure of the request itself is left to the base callback.
            if (response_deleteaccount.isSuccessful()) {
                fragment.loadAccounts();
                UMApp.getInstance().submitUserInfo();
                UMApp.getInstance().showToast("删除账户成功");

            } else {
                response_deleteaccount.showErrorMsg();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
