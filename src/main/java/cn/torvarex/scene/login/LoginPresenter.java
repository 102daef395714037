/*
 * Starts each account request of the login screens without a token and routes the replies back
 * into itself. Every request method builds a UserApi service through RetrofitFactory, enqueues the
 * call and hands it a callback holding this presenter; the callback later calls deliverData or
 * deliverResponse. deliverData keeps the latest KPUser or Boolean result as the only element of
 * items before passing it up to RequestCallback.
 */
package cn.torvarex.scene.login;

import android.app.Activity;
import android.text.TextUtils;

import cn.torvarex.api.RetrofitFactory;
import cn.torvarex.api.UserApi;
import cn.torvarex.framework.RequestCallback;
import cn.torvarex.modal.KPUser;

import java.util.ArrayList;
import java.util.HashMap;

import okhttp3.ResponseBody;

import retrofit2.Call;

public class LoginPresenter extends RequestCallback {
    public LoginPresenter(Activity activity) {
        super(activity);
        init();
    }

    private void init() {
    }

    /**
     * Only null, KPUser and Boolean reach the superclass; any other non-null type is dropped
     * without being stored or delivered.
     */
    @Override
    public void deliverData(Object data) {
        if (data != null) {
            if (data instanceof KPUser) {
                if (items == null) {
                    items = new ArrayList<>();
                }
                // Clearing first keeps items at one element, the newest result.
                items.clear();
                items.add(data);
                super.deliverData(data);
                return;
            } else if (data instanceof Boolean) {
                if (items == null) {
                    items = new ArrayList<>();
                }
                items.clear();
                items.add(data);
                super.deliverData(data);
                return;
            }
        } else {
            // A null, such as SendCodeCallback sends on success, is delivered without touching
            // items.
            super.deliverData(null);
        }
    }

    public void sendSmsCode(String phone) {
        Call<ResponseBody> call = RetrofitFactory.createServiceWithoutToken(UserApi.class)
                .sendCode(phone);
        call.enqueue(new SendCodeCallback(this));
    }

    public void checkPhoneRegistered(String phone, String uid) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("phone", phone);
        // uid is added only when non-empty, so a missing uid leaves the key out of the map.
        if (!TextUtils.isEmpty(uid)) {
            map.put("uid", uid);
        }
        Call<ResponseBody> call = RetrofitFactory.createServiceWithoutToken(UserApi.class)
                .checkAccount(map);
        call.enqueue(new CheckPhoneCallback(this));
    }

    public void loginWithPhone(String phone, String verifyCode, String password) {
        Call<ResponseBody> call = RetrofitFactory.createServiceWithoutToken(UserApi.class)
                .login(phone, verifyCode, password);
        call.enqueue(new LoginCallback(this));
    }

    public void resetPassword(String phone, String verifyCode, String secret, String repeatSecret) {
        Call<ResponseBody> call = RetrofitFactory.createServiceWithoutToken(UserApi.class)
                .resetPassword(phone, verifyCode, secret, repeatSecret);
        call.enqueue(new ResetPasswordCallback(this));
    }

    public void registerAccount(String phone, String password, String repeatSecret,
            String smsCode) {
        // register receives smsCode before repeatSecret, an order that differs from this method's
        // parameters.
        Call<ResponseBody> call = RetrofitFactory.createServiceWithoutToken(UserApi.class)
                .register(phone, password, smsCode, repeatSecret);
        call.enqueue(new RegisterCallback(this));
    }
}
