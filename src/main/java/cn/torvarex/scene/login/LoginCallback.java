/*
 * Handles the phone-login reply for LoginPresenter: a failed call delivers the network-error
 * response, a successful reply with data is parsed into a new KPUser and delivered as data, any
 * other reply is forwarded as is, and an exception while parsing delivers the format-error
 * response instead.
 */
package cn.torvarex.scene.login;

import cn.torvarex.modal.KPUser;
import cn.torvarex.modal.UMResponse;

import cn.torvarex.net.ResponseCallback;

import okhttp3.ResponseBody;

import org.json.JSONObject;

import retrofit2.Call;

class LoginCallback extends ResponseCallback<JSONObject> {
    final LoginPresenter presenter;

    LoginCallback(LoginPresenter loginPresenter) {
        this.presenter = loginPresenter;
    }

    @Override
    public void onResponseFailure(Call<ResponseBody> call, Throwable t) {
        super.onResponseFailure(call, t);
        presenter.deliverResponse(presenter.networkErrorResponse());
    }

    @Override
    public void onResponseSucess(UMResponse<JSONObject> response) {
        super.onResponseSucess(response);
        try {
            // Both success and data are required; a successful reply without data goes to
            // deliverResponse.
            if (response.isSuccessfulAndHasData()) {
                JSONObject data = response.getData();
                KPUser user = new KPUser();
                user.parseJson(data);
                presenter.deliverData(user);
            } else {
                presenter.deliverResponse(response);
            }
        } catch (Exception e) {
            e.printStackTrace();
            presenter.deliverResponse(presenter.formatErrorResponse());
        }
    }
}
